/*
 * Logs the user out through the digital credential API and exposes the outcome as an Observable.
 * logout passes the Observable from logoutImpl through RxAsync.getAsync. Success emits a single
 * true and completes, and failure ends the stream with the LogoutError itself.
 */
package com.cyritro.templatesdk.domain

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.LogoutError
import com.cyritro.digitalcredential.api.listeners.DoLogoutListener
import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable

class DoLogoutUseCase (private val digitalCredentialAPI: DigitalCredentialApi) {

    fun logout(): Observable<Boolean> {
        return RxAsync.getAsync(
            logoutImpl()
        )
    }

    private fun logoutImpl(): Observable<Boolean> {
        // No logout is sent until subscription, and every new subscriber issues its own logout
        // call.
        return Observable.create<Boolean> { emitter ->
            digitalCredentialAPI.doLogout(object : DoLogoutListener {
                override fun onLogoutSuccess() {
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onLogoutFailure(error: LogoutError) {
                    emitter.onError(error)
                }
            })
        }
    }
}
