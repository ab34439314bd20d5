package com.cyritro.templatesdk.domain

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.TermsOfService
import com.cyritro.templatesdk.domain.utils.RxAsync
import com.cyritro.templatesdk.models.UserInfo
import io.reactivex.Observable

/**
 * Sends the accepted terms and emits the user as the server returns it.
 */
class TermsConditionsUseCase(private val digitalCredentialAPI: DigitalCredentialApi) {
    fun sendTerms(terms: List<TermsOfService>): Observable<UserInfo> {
        return RxAsync.getAsync(Observable.create { emitter ->
            digitalCredentialAPI.updateTermsOfService(terms, CompleteProfileUseCase.userListener(emitter))
        })
    }
}
