/*
 * Sends one request to cancel the user's data assignment and reports the outcome to a Listener. A
 * 2xx answer is a success; 401 and 403 become AccessDenied and any other status Unknown, with code
 * and message taken from getResponseError. A call that gets no response becomes Unknown with code
 * -1 and the exception text.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.data.error.CancelDataAssignmentError
import com.cyritro.digitalcredential.api.rest.CancelDataAssignmentAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Open, together with its method, so the class can be subclassed and the call overridden.
 */
open class CancelDataAssignmentEndpoint(cancelDataAssignmentAPI: CancelDataAssignmentAPI?) {
    interface Listener {
        fun onCancelDataAssignmentSuccess()
        fun onCancelDataAssignmentFailure(error: CancelDataAssignmentError)
    }

    private val mCancelDataAssignmentAPI: CancelDataAssignmentAPI? = cancelDataAssignmentAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun cancelDataAssignment(token: String, apiKey: String, reasonOfLeaving: String, listener: Listener) {
        // The reason is sent in a JSON body under "reason", and the token with the BEARER prefix.
        val body = JsonObject().apply { addProperty("reason", reasonOfLeaving) }
        mCancelDataAssignmentAPI?.cancelDataAssignment(BEARER + token, apiKey, body)?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    listener.onCancelDataAssignmentSuccess()
                } else {
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        // 401 and 403 both map to AccessDenied, so the caller cannot tell them
                        // apart from the error type.
                        HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN ->
                            listener.onCancelDataAssignmentFailure(CancelDataAssignmentError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onCancelDataAssignmentFailure(CancelDataAssignmentError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                listener.onCancelDataAssignmentFailure(CancelDataAssignmentError.Unknown(-1, t.toString()))
            }
        })
    }
}
