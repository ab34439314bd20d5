/*
 * Sends a widgets request body to the server for the authorized user and passes back the returned
 * widget list. putWidgetsList checks AuthState. Without authorization it reports LoginRequired,
 * with a stale token it keeps the body and refreshes first, and otherwise it calls
 * PutWidgetsUseCase at once. Token and put callbacks all land on this controller and go on to the
 * single PutWidgetsListener.
 */
package net.cyritro.campusdigital.domain.contoller

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase

import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.listeners.PutWidgetsListener
import net.cyritro.campusdigital.domain.usecase.PutWidgetsUseCase
import net.cyritro.campusdigitalservices.data.WidgetsData

import okhttp3.RequestBody

class PutWidgetsController(
        private val useCase: PutWidgetsUseCase,
        private val tokenUseCase: CyritroTokenUseCase,
        private val authState: AuthState,
        private val listener: PutWidgetsListener
) : CyritroTokenUseCase.Listener, PutWidgetsUseCase.Listener {

    /**
     * Assigned only on the refresh path; onGetCyritroTokenSuccess reads it, so it must be set
     * before refreshCyritroToken runs.
     */
    private lateinit var widgetsListRequestBody: RequestBody

    fun putWidgetsList(widgetsListRequestBody : RequestBody){
        // No use case runs on this branch, so the listener gets one failure call and nothing else.
        if (!authState.isAuthorized) {
            listener.onPutWidgetsStatusFailure(PutWidgetsError.LoginRequired())

        } else {
            if (authState.needsTokenRefresh) {
               // This assignment has to come before refreshCyritroToken, in case the success
               // callback arrives synchronously.
               this.widgetsListRequestBody = widgetsListRequestBody
                tokenUseCase.registerListener(this)
                tokenUseCase.refreshCyritroToken()
            } else {
                useCase.registerListener(this)
                useCase.putWidgets(authState.accessToken.toString(),widgetsListRequestBody)
            }
        }
    }

    /**
     * Refresh errors reach the listener as LoginRequired, whatever the CyritroTokenError holds.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        listener.onPutWidgetsStatusFailure(PutWidgetsError.LoginRequired())
    }

    /**
     * Sends the body stored by putWidgetsList, and reads the access token now, after the refresh
     * reported success.
     */
    override fun onGetCyritroTokenSuccess() {
        useCase.registerListener(this)
        useCase.putWidgets(authState.accessToken.toString(),widgetsListRequestBody)
    }

    /**
     * The list from the use case goes to the listener as it is.
     */
    override fun onPutWidgetsStatusSuccess(widgetsList: ArrayList<WidgetsData>) {
        listener.onPutWidgetsStatusSuccess(widgetsList!!)
    }

    override fun onPutWidgetsStatusFailure(error: PutWidgetsError) {
        listener.onPutWidgetsStatusFailure(error)
    }


}
