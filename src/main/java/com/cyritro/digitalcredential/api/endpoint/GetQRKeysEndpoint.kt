/*
 * Fetches the QR keys and reports through a Listener, calling exactly one of its methods for each
 * request that is sent. The session token goes after BEARER, and the api key is sent with it. Any
 * 2xx status counts as success, whatever the body holds. Failing statuses become AccessDenied for
 * 401 and 403, and Unknown otherwise. Transport failures become Unknown with -1.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.cyritro.digitalcredential.api.data.error.GetQRKeysError
import com.cyritro.digitalcredential.api.data.qr.GetQRKeysResponse
import com.cyritro.digitalcredential.api.rest.GetQRKeysAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetQRKeysEndpoint(getQRKeysAPI: GetQRKeysAPI?) {
    interface Listener {
        fun onGetQRKeysSuccess(response: GetQRKeysResponse?)
        fun onGetQRKeysFailure(error: GetQRKeysError)
    }

    private val mGetQRKeysAPI: GetQRKeysAPI? = getQRKeysAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun getQRKeys(token: String, apiKey: String, listener: Listener) {
        mGetQRKeysAPI?.getQRKeys(BEARER + token, apiKey)?.enqueue(object : Callback<GetQRKeysResponse> {
            override fun onResponse(call: Call<GetQRKeysResponse>, response: Response<GetQRKeysResponse>) {
                if (response.isSuccessful) {
                    // An empty body is passed on as null; the caller finds no keys in it.
                    listener.onGetQRKeysSuccess(response.body())
                } else {
                    // The error's code and message are read from the error body. The HTTP status
                    // is used only to choose the error type.
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN ->
                            listener.onGetQRKeysFailure(GetQRKeysError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onGetQRKeysFailure(GetQRKeysError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GetQRKeysResponse>, t: Throwable) {
                listener.onGetQRKeysFailure(GetQRKeysError.Unknown(-1, t.toString()))
            }
        })
    }
}
