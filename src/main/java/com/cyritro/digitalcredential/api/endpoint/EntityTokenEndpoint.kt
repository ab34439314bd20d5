/*
 * Requests the entity token in the background and reports the outcome through a Listener, calling
 * exactly one of its two methods for each request that is sent. The token goes after BEARER, and
 * the api key travels with it. Retrofit hands an HTTP answer to onResponse, and a transport or
 * conversion failure to onFailure. A 2xx answer is a success only when its body carries an
 * accessToken.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.cyritro.digitalcredential.api.data.EntityTokenResponse
import com.cyritro.digitalcredential.api.data.error.EntityTokenError
import com.cyritro.digitalcredential.api.rest.EntityTokenAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class EntityTokenEndpoint(entityTokenAPI: EntityTokenAPI?) {
    interface Listener {
        fun onEntityTokenSuccess(response: EntityTokenResponse)
        fun onEntityTokenFailure(tokenError: EntityTokenError)
    }

    private val mEntityTokenAPI: EntityTokenAPI? = entityTokenAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun getEntityToken(token: String, apiKey: String, listener: Listener) {
        mEntityTokenAPI?.getEntityToken(BEARER + token, apiKey)?.enqueue(object : Callback<EntityTokenResponse> {
            override fun onResponse(call: Call<EntityTokenResponse>, response: Response<EntityTokenResponse>) {
                val body = response.body()
                // A 2xx answer with no body, or with a body that lacks accessToken, falls through
                // to the next branch. So the success path always hands over a non-null token.
                if (response.isSuccessful && body?.accessToken != null) {
                    listener.onEntityTokenSuccess(body)
                } else if (response.isSuccessful) {
                    // The HTTP status, for example 200, is used as the error code here because a
                    // successful answer has no error body to read.
                    listener.onEntityTokenFailure(EntityTokenError.Unknown(response.code(), "No access_token in the answer"))
                } else {
                    // On a failing status, the code and message come from the error body. The HTTP
                    // status only picks between AccessDenied, for 401 and 403, and Unknown.
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN ->
                            listener.onEntityTokenFailure(EntityTokenError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onEntityTokenFailure(EntityTokenError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            // No HTTP status for a transport failure, so -1.
            override fun onFailure(call: Call<EntityTokenResponse>, t: Throwable) {
                listener.onEntityTokenFailure(EntityTokenError.Unknown(-1, t.toString()))
            }
        })
    }
}
