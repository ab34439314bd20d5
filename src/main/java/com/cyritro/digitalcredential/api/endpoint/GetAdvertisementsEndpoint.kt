/*
 * Fetches the advertisements and reports through a Listener, calling exactly one of its methods
 * for each request that is sent. The session token goes after BEARER, and unlike most endpoints
 * here no api key is sent. Any 2xx answer with a body is a success, and its contents are not
 * checked here. A 2xx answer without a body, a failing status and a transport failure all come
 * back as GetAdvertisementsError.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.cyritro.digitalcredential.api.data.GetAdvertisementsResponse
import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError
import com.cyritro.digitalcredential.api.rest.GetAdvertisementsAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetAdvertisementsEndpoint(getAdvertisementsAPI: GetAdvertisementsAPI?) {
    interface Listener {
        fun onGetAdvertisementsSuccess(messages: GetAdvertisementsResponse)
        fun onGetAdvertisementsFailure(error: GetAdvertisementsError)
    }

    private val mGetAdvertisementsAPI: GetAdvertisementsAPI? = getAdvertisementsAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun getAdvertisements(token: String, listener: Listener) {
        mGetAdvertisementsAPI?.getAdvertisements(BEARER + token)?.enqueue(object : Callback<GetAdvertisementsResponse> {
            override fun onResponse(call: Call<GetAdvertisementsResponse>, response: Response<GetAdvertisementsResponse>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    listener.onGetAdvertisementsSuccess(body)
                } else if (response.isSuccessful) {
                    // With no body, the HTTP status serves as the error code, for example 204.
                    listener.onGetAdvertisementsFailure(GetAdvertisementsError.Unknown(response.code(), "Empty answer"))
                } else {
                    // The code and message come from the error body, not from the HTTP status. The
                    // status only picks the type: AccessDenied for 401 and 403, Unknown for the
                    // rest.
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN ->
                            listener.onGetAdvertisementsFailure(GetAdvertisementsError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onGetAdvertisementsFailure(GetAdvertisementsError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GetAdvertisementsResponse>, t: Throwable) {
                // -1 marks that no HTTP status was received.
                listener.onGetAdvertisementsFailure(GetAdvertisementsError.Unknown(-1, t.toString()))
            }
        })
    }
}
