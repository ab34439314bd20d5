/*
 * Sends four profile fields in one updateCredential call and turns the listener's callbacks into
 * an Observable. updateUser builds the map and subscribes through RxAsync on the IO scheduler.
 * userListener is shared with TermsConditionsUseCase: it turns the response's data map into a
 * UserInfo and completes, or passes on the API's error.
 */
package com.cyritro.templatesdk.domain

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialError
import com.cyritro.digitalcredential.api.listeners.UpdateCredentialListener
import com.cyritro.templatesdk.domain.utils.RxAsync
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.view.utils.Utils.toDataClass
import io.reactivex.Observable

/**
 * Sends the user's profile fields (nationality, interests, personal mail, birth date) and emits the
 * user as the server returns it.
 */
class CompleteProfileUseCase(private val digitalCredentialAPI: DigitalCredentialApi) {

    fun updateUser(userInfo: UserInfo): Observable<UserInfo> {
        // Observable.create runs its block once per subscriber, so nothing is sent until
        // subscription, and subscribing twice sends the update twice.
        return RxAsync.getAsync(Observable.create { emitter ->
            digitalCredentialAPI.updateCredential(
                mapOf(
                    "nationality" to userInfo.nationality,
                    "interests" to userInfo.interest,
                    "personalMail" to userInfo.personalMail,
                    "birthdate" to userInfo.birthDate
                ),
                userListener(emitter)
            )
        })
    }

    companion object {
        /** Emits the user under the response's "data" key, or the API's error. */
        fun userListener(emitter: io.reactivex.ObservableEmitter<UserInfo>) = object : UpdateCredentialListener {
            @Suppress("UNCHECKED_CAST")
            override fun onUpdateCredentialSuccess(response: Map<String, Any>) {
                // Each success gives one onNext followed by onComplete, so the stream carries at
                // most one user.
                emitter.onNext((response["data"] as Map<String, Any>).toDataClass<UserInfo>())
                emitter.onComplete()
            }

            override fun onUpdateCredentialFailure(error: UpdateCredentialError) {
                // The API's error object goes straight to onError, which takes a Throwable, so
                // UpdateCredentialError is itself the Throwable subscribers receive.
                emitter.onError(error)
            }
        }
    }
}
