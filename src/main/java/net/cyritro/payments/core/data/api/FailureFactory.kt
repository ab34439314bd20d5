/*
 * Turns failed requests into ResultOf.Failure values holding a RequestFailure. Thrown exceptions
 * are split into no-connection and generic API errors, while HTTP error responses are parsed from
 * their JSON body and mapped by status code. Both public methods are open, so subclasses can
 * replace the mapping.
 */
package net.cyritro.payments.core.data.api

import com.google.gson.Gson

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf

import okhttp3.ResponseBody

/**
 * Error handler for request errors
 */
open class FailureFactory {

    /**
     * Handle all exceptions
     */
    open fun handleException(exception: Throwable): ResultOf.Failure =
        when (exception) {
            is UnknownHostException,
            is SocketTimeoutException -> ResultOf.Failure(RequestFailure.NoConnection)
            else -> ResultOf.Failure(RequestFailure.ApiError())
        }

    /**
     * Handle HTTP error codes
     */
    open fun handleCode(code: Int, errorBody: ResponseBody?): ResultOf.Failure =
            ResultOf.Failure(createApiError(errorBody, code))

    /**
     * The status inside each result comes from the body, not the HTTP code; for example, a 404
     * with {"status":404,"message":"x"} gives NotFound(404, "x").
     */
    private fun createApiError(responseBody: ResponseBody?, code: Int): RequestFailure {
        return try {
            // Reading the body consumes its stream, so this method can read it only once.
            val errorMessageString = responseBody?.charStream()?.readText()
            // A missing body skips parsing and gives a generic ApiError.
            if (responseBody == null) {
                return RequestFailure.ApiError()
            }
            // Malformed JSON throws here, and an empty body yields null, so reading message
            // throws; the catch turns both into ApiError.
            val errorResponse = Gson().fromJson(errorMessageString, ErrorResponse::class.java)
            val errorMessage = errorResponse.message

            // Codes without their own case, such as 403, fall through to Unknown, which still
            // carries the parsed status and message.
            return when (code) {
                400 -> RequestFailure.InvalidRequest(errorResponse.status, errorMessage)
                401 -> RequestFailure.TokenExpired(errorResponse.status, errorMessage)
                404 -> RequestFailure.NotFound(errorResponse.status, errorMessage)
                500 -> RequestFailure.InternalError(errorResponse.status, errorMessage)
                502 -> RequestFailure.BadGateway(errorResponse.status, errorMessage)
                else -> return RequestFailure.Unknown(errorResponse.status, errorMessage)
            }
        } catch (exception: Exception) {
            RequestFailure.ApiError()
        }
    }
}
