/*
 * Turns failed HTTP responses and thrown exceptions into ResultOf.Failure values carrying a
 * RequestFailure. For an error status, the body is read and parsed into ErrorResponse: the HTTP
 * code picks the subtype, while the body's own status and message are copied into it. A missing
 * body, or any failure to read or parse it, yields a plain ApiError.
 */
package net.cyritro.campusdigitalanalytics.core.api

import com.google.gson.Gson

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.ApiError
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.BadGateway
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.InternalError
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.InvalidRequest
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.NoConnection
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.NotFound
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.TokenExpired
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure.Unknown
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

import okhttp3.ResponseBody

open class FailureFactory {

    open fun handleCode(code: Int, errorBody: ResponseBody?): ResultOf.Failure =
        ResultOf.Failure(createApiError(errorBody, code))

    open fun handleException(exception: Throwable): ResultOf.Failure {

        // Only unknown hosts and timeouts count as NoConnection; any other throwable, such as a
        // failed certificate pin, becomes ApiError.
        val requestFailure = when (exception) {
            is UnknownHostException,
            is SocketTimeoutException -> NoConnection
            else -> ApiError()
        }
        return ResultOf.Failure(requestFailure)
    }

    private fun createApiError(errorBody: ResponseBody?, code: Int): RequestFailure {
        return try {
            // readText consumes the stream, so the body can be read only this once.
            val json = errorBody?.charStream()?.readText()
            if (errorBody == null) {
                ApiError()
            } else {
                // An empty body makes fromJson return null, so the next line throws and the catch
                // returns ApiError.
                val error = Gson().fromJson(json, ErrorResponse::class.java)
                val message = error.message
                val statusCode = error.status
                // For example, 401 with {"status":401,"message":"expired"} gives TokenExpired(401,
                // "expired"), while a 403 falls through to Unknown.
                when (code) {
                    400 -> InvalidRequest(statusCode, message)
                    401 -> TokenExpired(statusCode, message)
                    404 -> NotFound(statusCode, message)
                    500 -> InternalError(statusCode, message)
                    502 -> BadGateway(statusCode, message)
                    else -> Unknown(statusCode, message)
                }
            }
        } catch (e: Exception) {
            ApiError()
        }
    }
}
