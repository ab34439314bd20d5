/*
 * Binds the API key once at construction and takes the access token per call, forwarding both to
 * the endpoint. The endpoint's success or failure then goes to each listener registered at that
 * moment, so listeners must register before calling updateCredentialStatus.
 */
package com.cyritro.digitalcredential.api.usecase

import com.cyritro.digitalcredential.api.data.error.UpdateCredentialStatusError
import com.cyritro.digitalcredential.api.endpoint.UpdateCredentialStatusEndpoint
import com.cyritro.digitalcredential.api.utils.BaseObservable

/**
 * Marks the user's credential as created and relays the result to every registered listener.
 */
class UpdateCredentialStatusUseCase(
    private val mUpdateCredentialStatusEndpoint: UpdateCredentialStatusEndpoint?,
    private val mApiKey: String
) : BaseObservable<UpdateCredentialStatusUseCase.Listener>() {

    fun updateCredentialStatus(accessToken: String) {
        // The same mApiKey is sent on every call; only the token varies. With a null endpoint
        // nothing is sent and no listener hears back.
        mUpdateCredentialStatusEndpoint?.updateCredentialStatus(accessToken, mApiKey,
            object : UpdateCredentialStatusEndpoint.Listener {
                override fun onUpdateCredentialStatusSuccess() {
                    // The iteration uses a snapshot, so listeners added during delivery miss this
                    // result.
                    for (listener in listeners) {
                        listener.onUpdateCredentialStatusSuccess()
                    }
                }

                override fun onUpdateCredentialStatusFailure(error: UpdateCredentialStatusError) {
                    for (listener in listeners) {
                        listener.onUpdateCredentialStatusFailure(error)
                    }
                }
            })
    }

    interface Listener {
        fun onUpdateCredentialStatusSuccess()
        fun onUpdateCredentialStatusFailure(error: UpdateCredentialStatusError)
    }
}
