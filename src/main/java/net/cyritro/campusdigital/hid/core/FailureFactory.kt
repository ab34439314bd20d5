/*
 * Turns HTTP error codes and thrown exceptions into ResultOf.Failure values carrying a
 * RequestFailure. handleCode parses the error body into ErrorResponse and picks a subtype by code,
 * while handleException maps network exceptions. Both are open so subclasses can replace the
 * mapping.
 */
package net.cyritro.campusdigital.hid.core

import com.google.gson.Gson
import kotlin.io.readText
import okhttp3.ResponseBody
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Creates failures of type [ResultOf.Failure]
 */
open class FailureFactory {
    open fun handleCode(code: Int, errorBody: ResponseBody?): ResultOf.Failure =
        ResultOf.Failure(createApiError(errorBody, code))

    open fun handleException(exception: Throwable): ResultOf.Failure =
        ResultOf.Failure(
            when (exception) {
                is UnknownHostException,
                is SocketTimeoutException -> RequestFailure.NoConnection
                else -> RequestFailure.ApiError()
            }
        )

    private fun createApiError(responseBody: ResponseBody?, code: Int): RequestFailure {
        return try {
            // Reading the body consumes its stream. A null or malformed body makes this parse fail
            // or return null, and any resulting exception, including a null dereference below,
            // falls to the catch and gives ApiError.
            val serverErrorOrNull =
                Gson().fromJson(responseBody?.charStream()?.readText(), ErrorResponse::class.java)
            if (responseBody == null) {
                RequestFailure.ApiError()
            } else {
                // Status and message come from the body, not from the HTTP code. For example, code
                // 401 with {"status":401,"message":"expired"} gives TokenExpired(401, "expired"),
                // while code 403 gives Unknown.
                when (code) {
                    400 -> RequestFailure.InvalidRequest(serverErrorOrNull.status, serverErrorOrNull.message)
                    401 -> RequestFailure.TokenExpired(serverErrorOrNull.status, serverErrorOrNull.message)
                    404 -> RequestFailure.NotFound(serverErrorOrNull.status, serverErrorOrNull.message)
                    500 -> RequestFailure.InternalError(serverErrorOrNull.status, serverErrorOrNull.message)
                    502 -> RequestFailure.BadGateway(serverErrorOrNull.status, serverErrorOrNull.message)
                    else -> RequestFailure.Unknown(serverErrorOrNull.status, serverErrorOrNull.message)
                }
            }
        } catch (exception: Exception) {
            RequestFailure.ApiError()
        }
    }
}
