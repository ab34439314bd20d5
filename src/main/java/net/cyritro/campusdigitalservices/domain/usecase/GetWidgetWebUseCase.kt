/*
 * Forwards a widget web data request to an endpoint and relays the endpoint's success or failure
 * callback to each listener registered on this observable.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetWebEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import com.cyritro.digitalcredential.api.utils.BaseObservable

open class GetWidgetWebUseCase(private val endPoint: GetWidgetWebEndPoint?): BaseObservable<GetWidgetWebUseCase.Listener>() {

    /**
     * Success takes a nullable WidgetWebData, but this class only ever passes the non-null value
     * it receives from the endpoint.
     */
    interface Listener {
        fun onGetWidgetWebSuccess(widgetWebData: WidgetWebData?)
        fun onGetWidgetWebFailure(error: GetWidgetWebError)
    }

    /**
     * Passes its arguments to the endpoint in the order token, widgetKey, apiKey; with a null
     * endPoint nothing happens and no listener is notified.
     */
    fun getWidgetWeb(token: String, widgetKey: String, apiKey: String) {
        endPoint?.getWidgetWeb(token, widgetKey,apiKey, object : GetWidgetWebEndPoint.Listener {
            override fun onGetWidgetWebSuccess(widgetWeb: WidgetWebData) {
                notifySuccess(widgetWeb)
            }

            override fun onGetWidgetWebFailure(error: GetWidgetWebError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetWidgetWebError) {
        for (listener in listeners) {
            listener.onGetWidgetWebFailure(error)
        }
    }

    private fun notifySuccess(widgetWeb: WidgetWebData) {
        for (listener in listeners) {
            listener.onGetWidgetWebSuccess(widgetWeb)
        }
    }

}
