/*
 * Requests a mobile key for one provider and sorts the answer into outcomes for a Listener. A 2xx
 * answer whose data holds a keys list is passed on whole, while a 2xx answer without one becomes
 * Unknown carrying the HTTP status. An error status becomes AccessDenied for 401 or 403 and
 * Unknown otherwise, with code and message from getResponseError. A call that gets no response
 * gives Unknown(-1, exception text).
 */
package com.cyritro.digitalcredential.api.endpoint

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.data.CreateKeyResponse
import com.cyritro.digitalcredential.api.data.error.CreateKeyError
import com.cyritro.digitalcredential.api.rest.CreateKeyAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class CreateKeyEndpoint(createKeyAPI: CreateKeyAPI?) {
    interface Listener {
        fun onCreateKeySuccess(response: CreateKeyResponse)
        fun onCreateKeyFailure(error: CreateKeyError)
    }

    private val mCreateKeyAPI: CreateKeyAPI? = createKeyAPI

    /**
     * Asks for a key of the provider. With a null API, no request is sent and the listener is
     * never called.
     */
    open fun createKey(token: String, apiKey: String, provider: String, forceKey: Boolean?, listener: Listener) {
        val body = JsonObject().apply {
            addProperty("provider", provider)
            // forceKey may be null; addProperty then stores a JSON null under "forceKey".
            addProperty("forceKey", forceKey)
        }
        mCreateKeyAPI?.createKey(BEARER + token, apiKey, body)?.enqueue(object : Callback<CreateKeyResponse> {
            override fun onResponse(call: Call<CreateKeyResponse>, response: Response<CreateKeyResponse>) {
                // Shadows the request body above; here body is the parsed response, null when the
                // server sent none.
                val body = response.body()
                // Success is only passed on with a non-null data.keys, which
                // DigitalCredentialApi.createKey reads without a null check; a 200 answer of
                // {"data":{}} lands in the next branch as Unknown(200, "No keys in the answer").
                if (response.isSuccessful && body?.data?.keys != null) {
                    listener.onCreateKeySuccess(body)
                } else if (response.isSuccessful) {
                    listener.onCreateKeyFailure(CreateKeyError.Unknown(response.code(), "No keys in the answer"))
                } else {
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN ->
                            listener.onCreateKeyFailure(CreateKeyError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onCreateKeyFailure(CreateKeyError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<CreateKeyResponse>, t: Throwable) {
                listener.onCreateKeyFailure(CreateKeyError.Unknown(-1, t.toString()))
            }
        })
    }
}
