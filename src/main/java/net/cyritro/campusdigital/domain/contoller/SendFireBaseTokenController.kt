/*
 * Sends a Firebase token to the backend for the authorized user. sendFireBaseToken checks
 * AuthState. It fails with LoginRequired when the user is not authorized, refreshes first when the
 * token is stale, and otherwise sends at once. Each send wraps the token in a JSON body through
 * SendFireBaseRequestBody.createRequestBody, and every use-case callback returns here and goes to
 * the one SendFireBaseListener.
 */
package net.cyritro.campusdigital.domain.contoller

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase

import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.data.SendFireBaseRequestBody
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.listeners.SendFireBaseListener
import net.cyritro.campusdigital.domain.usecase.SendFireBaseTokenUseCase

class SendFireBaseTokenController(
        private val sendFireBaseTokenUseCase: SendFireBaseTokenUseCase,
        private val authState: AuthState,
        private val refreshUseCase: CyritroTokenUseCase,
        private val listener: SendFireBaseListener
) : SendFireBaseTokenUseCase.Listener, CyritroTokenUseCase.Listener {


    /**
     * Set only when a refresh is needed, and read back in onGetCyritroTokenSuccess to rebuild
     * the request body.
     */
    private lateinit var fireBaseToken: String

    fun sendFireBaseToken(fireBaseToken: String) {
        if (!authState.isAuthorized) {
            // Reports LoginRequired at once; no refresh or send starts, so this is the only
            // callback for this call.
            listener.onSendFireBaseStatusFailure(SendFireBaseTokenError.LoginRequired(-1, ""))
        } else {
            if (authState.needsTokenRefresh) {
                // Must be stored before refreshCyritroToken is called, because the success
                // callback reads it.
                this.fireBaseToken = fireBaseToken
               refreshUseCase.registerListener(this)
                refreshUseCase.refreshCyritroToken()
            } else {
                sendFireBaseTokenUseCase.registerListener(this)
                // This path builds the body straight from the parameter; only the refresh path
                // goes through the stored field.
                sendFireBaseTokenUseCase.sendFireBaseToken(authState.accessToken!!,
                        SendFireBaseRequestBody.createRequestBody(fireBaseToken))
            }
        }
    }


    override fun onSendFireBaseTokenStatusSuccess() {
        listener.onSendFireBaseTokenStatusSuccess()
    }

    override fun onSendFireBaseStatusFailure(error: SendFireBaseTokenError) {
        listener.onSendFireBaseStatusFailure(error)
    }

    /**
     * Refresh failures use LoginRequired() with no arguments, unlike the unauthorized branch
     * above.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        listener.onSendFireBaseStatusFailure(SendFireBaseTokenError.LoginRequired())
    }

    /**
     * Rebuilds the body from the stored token and reads the access token only now, after the
     * refresh succeeded.
     */
    override fun onGetCyritroTokenSuccess() {
        sendFireBaseTokenUseCase.registerListener(this)
        sendFireBaseTokenUseCase.sendFireBaseToken(authState.accessToken!!,
                SendFireBaseRequestBody.createRequestBody(fireBaseToken))

    }
}
