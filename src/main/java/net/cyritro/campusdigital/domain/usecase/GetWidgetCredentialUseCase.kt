/*
 * Fetches the widget credential for a token and fans the outcome out to listeners.
 * getWidgetCredential gives the nullable endpoint an anonymous listener. Its two callbacks become
 * onGetWidgetsCredentialSuccess or onGetWidgetsCredentialFailure on every listener of the
 * inherited BaseObservable.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable

import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.endpoint.GetWidgetCredentialEndpoint

class GetWidgetCredentialUseCase (
    private val endPoint: GetWidgetCredentialEndpoint?
) : BaseObservable<GetWidgetCredentialUseCase.Listener>() {

    interface Listener {
        fun onGetWidgetsCredentialFailure(error: GetWidgetCredentialError)
        fun onGetWidgetsCredentialSuccess(widgetsCredential: WidgetsCredential)
    }

    /**
     * With a null endpoint no request starts and no listener is ever called, so observers waiting
     * on a result stay waiting.
     */
    fun getWidgetCredential(token: String) {
        endPoint?.getWidgetCredential(token, object : GetWidgetCredentialEndpoint.Listener{
            // Passes the received WidgetsCredential reference on as is, without validation.
            override fun onGetWidgetCredentialStatusSuccess(widgetsCredential: WidgetsCredential) {
                notifySuccess(widgetsCredential)
            }

            override fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetWidgetCredentialError) {
        for(listener in listeners)
            listener.onGetWidgetsCredentialFailure(error)
    }

    private fun notifySuccess(widgetsCredential: WidgetsCredential) {
        for(listener in listeners)
            listener.onGetWidgetsCredentialSuccess(widgetsCredential)
    }
}
