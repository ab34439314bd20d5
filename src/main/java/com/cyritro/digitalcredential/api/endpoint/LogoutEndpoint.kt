/*
 * Ends a session by posting the refresh token in a JSON body, with the access token after BEARER
 * and the api key in the headers. It reports through a Listener, calling exactly one of its
 * methods for each request that is sent. Any 2xx status is a success, and the answer's body is
 * ignored. Every failure, whatever its status, is reported as LogoutError.Unknown, so only the
 * code and message set failures apart.
 */
package com.cyritro.digitalcredential.api.endpoint

import com.google.gson.JsonObject
import com.cyritro.digitalcredential.api.data.error.LogoutError
import com.cyritro.digitalcredential.api.rest.LogoutAPI
import com.cyritro.digitalcredential.api.utils.BEARER
import com.cyritro.digitalcredential.api.utils.getResponseError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class LogoutEndpoint(logoutAPI: LogoutAPI?) {
    interface Listener {
        fun onLogoutSuccess()
        fun onLogoutFailure(error: LogoutError)
    }

    private val mLogoutAPI: LogoutAPI? = logoutAPI

    /**
     * With a null API, no request is sent and the listener is never called.
     */
    open fun doLogout(accessToken: String, refreshToken: String, apiKey: String, listener: Listener) {
        val body = JsonObject().apply { addProperty("refreshToken", refreshToken) }
        mLogoutAPI?.logout(BEARER + accessToken, apiKey, body)?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    listener.onLogoutSuccess()
                } else {
                    val responseError = response.getResponseError()
                    listener.onLogoutFailure(LogoutError.Unknown(responseError.errorCode, responseError.errorMessage))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                listener.onLogoutFailure(LogoutError.Unknown(-1, t.toString()))
            }
        })
    }
}
