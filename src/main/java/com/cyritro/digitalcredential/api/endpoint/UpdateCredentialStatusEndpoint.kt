/*
 * Sets the user's credential status on the server and reports through a Listener, calling exactly
 * one of its methods for each request that is sent. The token goes after BEARER, and the api key
 * is sent with it. The answer is typed as GetUserResponse but is never read, so any 2xx status is
 * a success. Failing statuses become AccessDenied for 401 and 403, and Unknown otherwise, taking
 * the code and message from the error body.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.data.GetUserResponse
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialStatusError
import com.cyritro.digitalcredential.api.rest.UpdateCredentialStatusAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class UpdateCredentialStatusEndpoint(updateCredentialStatusAPI: UpdateCredentialStatusAPI?) {
    interface Listener {
        fun onUpdateCredentialStatusSuccess()
        fun onUpdateCredentialStatusFailure(error: UpdateCredentialStatusError)
    }

    private val mUpdateCredentialStatusAPI: UpdateCredentialStatusAPI? = updateCredentialStatusAPI

    /**
     * Marks the user's credential as created (status 1). With a null API, no request is sent and
     * the listener is never called.
     */
    open fun updateCredentialStatus(token: String, apiKey: String, listener: Listener) {
        // The body serialises as {"status":1}. The value is a JSON number, not a string, because
        // addProperty is given an Int.
        val body = JsonObject().apply { addProperty("status", CREDENTIAL_CREATED) }
        mUpdateCredentialStatusAPI?.updateCredentialStatus(BEARER + token, apiKey, body)?.enqueue(object : Callback<GetUserResponse> {
            override fun onResponse(call: Call<GetUserResponse>, response: Response<GetUserResponse>) {
                if (response.isSuccessful) {
                    listener.onUpdateCredentialStatusSuccess()
                } else {
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN ->
                            listener.onUpdateCredentialStatusFailure(UpdateCredentialStatusError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onUpdateCredentialStatusFailure(UpdateCredentialStatusError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GetUserResponse>, t: Throwable) {
                // -1 marks a transport or conversion failure, where no HTTP status exists.
                listener.onUpdateCredentialStatusFailure(UpdateCredentialStatusError.Unknown(-1, t.toString()))
            }
        })
    }

    companion object {
        /**
         * This is the only status value the class ever sends.
         */
        private const val CREDENTIAL_CREATED = 1
    }
}
