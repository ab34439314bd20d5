package com.cyritro.digitalcredential.api.controller

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialStatusError
import com.cyritro.digitalcredential.api.listeners.UpdateCredentialStatusListener
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import com.cyritro.digitalcredential.api.usecase.UpdateCredentialStatusUseCase

import net.openid.appauth.AuthState

/**
 * Controller for handle Update Credential Status process
 *
 * @param updateCredentialStatusUseCase Use case for update Credential Status
 * @param authState current application state
 * @param refreshUseCase Use case for obtain cyritro token
 * @param listener Handler for notify to application about update Credential Status state
 */
class UpdateCredentialStatusController(
    updateCredentialStatusUseCase: UpdateCredentialStatusUseCase,
    authState: AuthState,
    refreshUseCase: CyritroTokenUseCase,
    private val listener: UpdateCredentialStatusListener
) : UpdateCredentialStatusUseCase.Listener, CyritroTokenUseCase.Listener {

    private val useCase: UpdateCredentialStatusUseCase = updateCredentialStatusUseCase
    private val refreshTokenUseCase: CyritroTokenUseCase = refreshUseCase
    private val tokenStatus: AuthState = authState

    /**
     * Update Credential Status after validation conditions
     */
    fun updateCredentialStatus() {
        // Not authorized: reports LoginRequired with code -1 and an empty message, making no
        // network call.
        if (!tokenStatus.isAuthorized) {
            listener.onUpdateCredentialStatusFailure(
                UpdateCredentialStatusError.LoginRequired(-1, "")
            )
        } else {
            if (tokenStatus.needsTokenRefresh) {
                // The update is deferred to onGetCyritroTokenSuccess, which registers the update
                // listener itself.
                refreshTokenUseCase.registerListener(this)
                refreshTokenUseCase.refreshCyritroToken()
            } else {
                useCase.registerListener(this)
                // The !! throws if an authorized state carries no access token.
                val accessToken = tokenStatus.accessToken!!
                useCase.updateCredentialStatus(accessToken)
            }
        }
    }

    override fun onUpdateCredentialStatusSuccess() {
        // Status is set before notifying, so the listener sees 1; skipped when no user info is
        // cached.
        DigitalCredentialApi.getUserInf()?.status = 1
        listener.onUpdateCredentialStatusSuccess()
    }

    override fun onUpdateCredentialStatusFailure(error: UpdateCredentialStatusError) {
        listener.onUpdateCredentialStatusFailure(error)
    }

    override fun onGetCyritroTokenSuccess() {
        useCase.registerListener(this)
        val accessToken = tokenStatus.accessToken!!
        useCase.updateCredentialStatus(accessToken)
    }

    /**
     * Every refresh failure becomes LoginRequired(-1, ""); the original error is dropped.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        listener.onUpdateCredentialStatusFailure(
            UpdateCredentialStatusError.LoginRequired(-1, "")
        )
    }
}
