/*
 * Loads HID widget data for the signed-in user and reports it to a GetWidgetHidListener.
 * getWidgetsHid sends LoginRequired at once when AuthState is not authorized. If the token needs
 * refreshing, it asks CyritroTokenUseCase first and issues the request from
 * onGetCyritroTokenSuccess; otherwise it requests straight away. Each request carries the current
 * access token and the constructor's apiKey, and each use-case result goes to the listener
 * unchanged.
 */
package net.cyritro.campusdigital.domain.contoller

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError
import com.cyritro.digitalcredential.api.usecase.CyritroTokenUseCase
import net.openid.appauth.AuthState
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.listeners.GetWidgetHidListener
import net.cyritro.campusdigital.domain.usecase.GetWidgetHidUseCase
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData

class GetWidgetHidController(
    private val useCase: GetWidgetHidUseCase,
    private val tokenUseCase: CyritroTokenUseCase,
    private val authState: AuthState,
    private val listener: GetWidgetHidListener,
    private val apiKey: String
) :
    CyritroTokenUseCase.Listener, GetWidgetHidUseCase.Listener {
    /**
     * A failed refresh is reported as LoginRequired whatever the CyritroTokenError says.
     */
    override fun onGetCyritroTokenFail(error: CyritroTokenError) {
        listener.onGetWidgetHidFailure(GetWidgetHidError.LoginRequired())
    }

    /**
     * The controller registers on the HID use case only after the refresh listener has fired.
     */
    override fun onGetCyritroTokenSuccess() {
        useCase.registerListener(this)
        useCase.getWidgetHid(token = "${authState.accessToken}", apiKey = apiKey)
    }

    fun getWidgetsHid() {
        if (!authState.isAuthorized) {
            listener.onGetWidgetHidFailure(GetWidgetHidError.LoginRequired())
        } else {
            if (authState.needsTokenRefresh) {
                tokenUseCase.registerListener(this)
                tokenUseCase.refreshCyritroToken()
            } else {
                useCase.registerListener(this)
                useCase.getWidgetHid(token = "${authState.accessToken}", apiKey = apiKey)
            }
        }
    }

    override fun onGetWidgetsHidSuccess(widgetsHidData: WidgetsHidData) {
        listener.onGetWidgetHidStatusSuccess(widgetsHidData!!)
    }

    override fun onGetWidgetsHidFailure(error: GetWidgetHidError) {
        listener.onGetWidgetHidFailure(error)
    }
}
