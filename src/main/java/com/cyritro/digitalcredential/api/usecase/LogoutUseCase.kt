/*
 * Passes logout through LogoutEndpoint and relays its callback to each listener registered when
 * the answer arrives. Registration must therefore come before doLogout.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.error.LogoutError
import com.cyritro.digitalcredential.api.endpoint.LogoutEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

/**
 * Ends the session at the server and relays the result to every registered listener.
 */
class LogoutUseCase(private val mLogoutEndpoint: LogoutEndpoint?) : BaseObservable<LogoutUseCase.Listener>() {

    fun doLogout(accessToken: String, refreshToken: String, apiKey: String) {
        // Both tokens and the key go to the endpoint unchanged; a null endpoint skips the call and
        // notifies no one.
        mLogoutEndpoint?.doLogout(accessToken, refreshToken, apiKey, object : LogoutEndpoint.Listener {
            override fun onLogoutSuccess() {
                for (listener in listeners) {
                    listener.onLogoutSuccess()
                }
            }

            override fun onLogoutFailure(error: LogoutError) {
                for (listener in listeners) {
                    listener.onLogoutFailure(error)
                }
            }
        })
    }

    interface Listener {
        fun onLogoutSuccess()
        fun onLogoutFailure(error: LogoutError)
    }
}
