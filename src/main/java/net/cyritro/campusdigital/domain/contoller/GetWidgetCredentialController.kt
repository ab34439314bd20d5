/*
 * Fetches the widget credential for the signed-in user and hands it to a
 * GetWidgetCredentialListener. getWidgetsList fails at once with LoginRequired when AuthState is
 * not authorized, and refreshes the token first when AuthState says it needs one. Otherwise it
 * calls the use case directly with the current access token. After a refresh,
 * onGetCyritroTokenSuccess makes the same call, and the use-case callbacks forward the credential
 * or the error to the listener.
 */
package net.cyritro.campusdigital.domain.contoller

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.listeners.GetWidgetCredentialListener
import net.cyritro.campusdigital.domain.usecase.GetWidgetCredentialUseCase

class GetWidgetCredentialController(
    private val useCase: GetWidgetCredentialUseCase,
    private val tokenUseCase: CyritroTokenUseCase,
    private val authState: AuthState,
    private val listener: GetWidgetCredentialListener
) : CyritroTokenUseCase.Listener, GetWidgetCredentialUseCase.Listener {
    /**
     * Every refresh failure is mapped to LoginRequired, and the CyritroTokenError is dropped.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.LoginRequired())
    }

    override fun onGetCyritroTokenSuccess() {
        useCase.registerListener(this)
        // The token is read here, inside the refresh callback, rather than captured before the
        // refresh started.
        useCase.getWidgetCredential(token = "${authState.accessToken}")
    }

    fun getWidgetsList() {
        if (!authState.isAuthorized) {
            listener.onGetWidgetCredentialFailure(GetWidgetCredentialError.LoginRequired())
        } else {
            if (authState.needsTokenRefresh) {
                tokenUseCase.registerListener(this)
                tokenUseCase.refreshCyritroToken()
            } else {
                useCase.registerListener(this)
                useCase.getWidgetCredential(token = "${authState.accessToken}")
            }
        }
    }

    override fun onGetWidgetsCredentialSuccess(widgetsCredential: WidgetsCredential) {
        listener.onGetWidgetCredentialStatusSuccess(widgetsCredential!!)
    }

    override fun onGetWidgetsCredentialFailure(error: GetWidgetCredentialError) {
        listener.onGetWidgetCredentialFailure(error)
    }
}
