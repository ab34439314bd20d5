/*
 * Forwards a widget web auth data request to an endpoint and relays the result to every listener
 * registered on this observable. The caller invokes getWidgetWebAuthData, and the endpoint later
 * calls back the anonymous listener. That listener fans the success or failure out through
 * notifySuccess or notifyFailure.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebAuthDataEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import com.cyritro.digitalcredential.api.utils.BaseObservable

open class GetWidgetWebAuthDataUseCase(private val endPoint: GetWidgetWebAuthDataEndPoint?): BaseObservable<GetWidgetWebAuthDataUseCase.Listener>() {

    /**
     * The parameters are nullable here, though this class only ever passes non-null auth data.
     */
    interface Listener {
        fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData?)
        fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError)
    }

    /**
     * If endPoint is null, the call does nothing and no listener is ever notified.
     */
    fun getWidgetWebAuthData(tokenCyritro: String, apikey: String, widgetWebKey: String, queryParamSelfHosted: String?) {
        endPoint?.getWidgetWebAuthData(tokenCyritro, apikey, widgetWebKey, queryParamSelfHosted, object : GetWidgetWebAuthDataEndPoint.Listener {
            override fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData) {
                notifySuccess(webAuthData)
            }

            override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
                notifyFailure(getWebAuthDataError)
            }
        })
    }

    private fun notifyFailure(error: GetWidgetWebAuthDataError) {
        for (listener in listeners) {
            listener.onGetWidgetWebAuthDataFailure(error)
        }
    }

    private fun notifySuccess(webAuthData: WebAuthData) {
        for (listener in listeners) {
            listener.onGetWidgetWebAuthDataSuccess(webAuthData)
        }
    }
}
