/*
 * Reads the user record and reports through a Listener, calling exactly one of its methods for
 * each request that is sent. The session token goes after BEARER, and the api key is sent with it.
 * Success requires both a 2xx status and a body whose data is set, so the listener never receives
 * a response without user data. Everything else arrives as UserError: AccessDenied for 401 and
 * 403, Unknown otherwise.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.cyritro.digitalcredential.api.data.GetUserResponse
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.api.rest.GetUserAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import javax.net.ssl.HttpsURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class GetUserEndpoint(getUserAPI: GetUserAPI?) {
    interface Listener {
        fun onGetUserSuccess(response: GetUserResponse)
        fun onGetUserFailure(error: UserError)
    }

    private val mGetUserAPI: GetUserAPI? = getUserAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun getUser(token: String, apiKey: String, listener: Listener) {
        mGetUserAPI?.getUser(BEARER + token, apiKey)?.enqueue(object : Callback<GetUserResponse> {
            override fun onResponse(call: Call<GetUserResponse>, response: Response<GetUserResponse>) {
                val body = response.body()
                if (response.isSuccessful && body?.data != null) {
                    listener.onGetUserSuccess(body)
                } else if (response.isSuccessful) {
                    // Here the error code is the HTTP status, for example 200, because the answer
                    // itself was not an error.
                    listener.onGetUserFailure(UserError.Unknown(response.code(), "No user in the answer"))
                } else {
                    val responseError = response.getResponseError()
                    when (response.code()) {
                        HttpsURLConnection.HTTP_UNAUTHORIZED, HttpsURLConnection.HTTP_FORBIDDEN ->
                            listener.onGetUserFailure(UserError.AccessDenied(responseError.errorCode, responseError.errorMessage))
                        else ->
                            listener.onGetUserFailure(UserError.Unknown(responseError.errorCode, responseError.errorMessage))
                    }
                }
            }

            override fun onFailure(call: Call<GetUserResponse>, t: Throwable) {
                // -1 sets a dropped or failed call apart from any real HTTP status.
                listener.onGetUserFailure(UserError.Unknown(-1, t.toString()))
            }
        })
    }
}
