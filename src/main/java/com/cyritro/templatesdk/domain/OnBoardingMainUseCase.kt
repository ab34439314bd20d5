/*
 * Asks the digital credential API to update the credential status and turns the listener result
 * into an Observable. updateCredentialStatus passes updateCredentialStatusImpl through
 * RxAsync.getAsync. The stream carries no data beyond a single true on success, and a failure
 * surfaces the UpdateCredentialStatusError unchanged.
 */
package com.cyritro.templatesdk.domain

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialStatusError
import com.cyritro.digitalcredential.api.listeners.UpdateCredentialStatusListener
import com.cyritro.templatesdk.domain.utils.RxAsync
import io.reactivex.Observable

class OnBoardingMainUseCase(private val digitalCredentialAPI: DigitalCredentialApi) {
    fun updateCredentialStatus(): Observable<Boolean> {
        return RxAsync.getAsync(
            updateCredentialStatusImpl()
        )
    }

    private fun updateCredentialStatusImpl(): Observable<Boolean> {
        // The request is made inside Observable.create, so it is repeated for each subscription
        // rather than shared.
        return Observable.create<Boolean> { emitter ->
            digitalCredentialAPI.updateCredentialStatus(object : UpdateCredentialStatusListener {
                override fun onUpdateCredentialStatusSuccess() {
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onUpdateCredentialStatusFailure(error: UpdateCredentialStatusError) {
                    emitter.onError(error)
                }
            })
        }
    }
}
