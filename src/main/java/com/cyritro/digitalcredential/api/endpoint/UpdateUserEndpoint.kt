/*
 * Sends a caller-built JSON profile change or a list of accepted terms, each with the token after
 * BEARER and the api key. Both answers are funnelled through one callback builder that reports to
 * a Listener. Success needs a 2xx status and a body with data. Anything else becomes an
 * UpdateCredentialError, and its subtype is chosen by HTTP status from a wider set than the other
 * endpoints use.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.data.GetUserResponse
import com.cyritro.digitalcredential.api.data.TermsOfService
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialError
import com.cyritro.digitalcredential.api.rest.UpdateUserAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Changes the user's profile or terms; both answer with the whole user.
 */
open class UpdateUserEndpoint(updateUserAPI: UpdateUserAPI?) {
    interface Listener {
        fun onUpdateUserSuccess(response: GetUserResponse)
        fun onUpdateUserFailure(error: UpdateCredentialError)
    }

    private val mUpdateUserAPI: UpdateUserAPI? = updateUserAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun updateUser(token: String, apiKey: String, body: JsonObject, listener: Listener) {
        // The body is passed through as given; this class adds no fields and does no checks.
        mUpdateUserAPI?.updateUser(BEARER + token, apiKey, body)?.enqueue(callback(listener))
    }

    open fun updateTerms(token: String, apiKey: String, terms: List<TermsOfService>, listener: Listener) {
        mUpdateUserAPI?.updateTerms(BEARER + token, apiKey, terms)?.enqueue(callback(listener))
    }

    /**
     * The callback is built fresh for each call and bound to that call's listener, so concurrent
     * requests keep their listeners apart.
     */
    private fun callback(listener: Listener) = object : Callback<GetUserResponse> {
        override fun onResponse(call: Call<GetUserResponse>, response: Response<GetUserResponse>) {
            val body = response.body()
            if (response.isSuccessful && body?.data != null) {
                listener.onUpdateUserSuccess(body)
            } else if (response.isSuccessful) {
                // The error code here is the HTTP status, for example 200, because no error body
                // exists.
                listener.onUpdateUserFailure(UpdateCredentialError.Unknown(response.code(), "No user in the answer"))
            } else {
                val responseError = response.getResponseError()
                val errorCode = responseError.errorCode
                val errorMessage = responseError.errorMessage
                // The HTTP status picks the error type; code and message come from the error body.
                listener.onUpdateUserFailure(
                    when (response.code()) {
                        // For example, a 404 gives NotFound, while a 503 has no case and gives
                        // Unknown.
                        HttpsURLConnection.HTTP_BAD_REQUEST -> UpdateCredentialError.InvalidRequest(errorCode, errorMessage)
                        HttpsURLConnection.HTTP_UNAUTHORIZED -> UpdateCredentialError.AccessDenied(errorCode, errorMessage)
                        HttpsURLConnection.HTTP_FORBIDDEN -> UpdateCredentialError.Forbidden(errorCode, errorMessage)
                        HttpsURLConnection.HTTP_NOT_FOUND -> UpdateCredentialError.NotFound(errorCode, errorMessage)
                        HttpsURLConnection.HTTP_INTERNAL_ERROR -> UpdateCredentialError.InternalError(errorCode, errorMessage)
                        HttpsURLConnection.HTTP_BAD_GATEWAY -> UpdateCredentialError.BadGateway(errorCode, errorMessage)
                        else -> UpdateCredentialError.Unknown(errorCode, errorMessage)
                    }
                )
            }
        }

        override fun onFailure(call: Call<GetUserResponse>, t: Throwable) {
            // -1 marks a failure with no HTTP status, such as a dropped connection or a body that
            // failed to convert.
            listener.onUpdateUserFailure(UpdateCredentialError.Unknown(-1, t.toString()))
        }
    }
}
