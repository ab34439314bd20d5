/*
 * Fetches widget debts data for the signed-in user and delivers it to a GetWidgetDebtsListener.
 * getWidgetsDebts checks AuthState first. An unauthorized state fails at once with LoginRequired,
 * a state that needs a refresh goes through CyritroTokenUseCase first, and any other state calls
 * the use case directly. Both request paths send the current access token together with the apiKey
 * fixed at construction, and use-case results are forwarded unchanged.
 */
package net.cyritro.campusdigital.domain.contoller

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.listeners.GetWidgetDebtsListener
import net.cyritro.campusdigital.domain.usecase.GetWidgetDebtsUseCase
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData

class GetWidgetDebtsController(
    private val useCase: GetWidgetDebtsUseCase,
    private val tokenUseCase: CyritroTokenUseCase,
    private val authState: AuthState,
    private val listener: GetWidgetDebtsListener,
    private val apiKey: String
) :
    CyritroTokenUseCase.Listener, GetWidgetDebtsUseCase.Listener {
    /**
     * All refresh errors become LoginRequired, and the original error is not forwarded.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.LoginRequired())
    }

    override fun onGetCyritroTokenSuccess() {
        useCase.registerListener(this)
        useCase.getWidgetDebts(token = "${authState.accessToken}", apiKey = apiKey)
    }

    fun getWidgetsDebts() {
        if (!authState.isAuthorized) {
            listener.onGetWidgetDebtsFailure(GetWidgetDebtsError.LoginRequired())
        } else {
            if (authState.needsTokenRefresh) {
                tokenUseCase.registerListener(this)
                tokenUseCase.refreshCyritroToken()
            } else {
                useCase.registerListener(this)
                // The string template sends a null access token as the text "null".
                useCase.getWidgetDebts(token = "${authState.accessToken}", apiKey = apiKey)
            }
        }
    }

    override fun onGetWidgetsDebtsSuccess(widgetsDebtsData: WidgetsDebtsData) {
        listener.onGetWidgetDebtsStatusSuccess(widgetsDebtsData!!)
    }

    override fun onGetWidgetsDebtsFailure(error: GetWidgetDebtsError) {
        listener.onGetWidgetDebtsFailure(error)
    }
}
