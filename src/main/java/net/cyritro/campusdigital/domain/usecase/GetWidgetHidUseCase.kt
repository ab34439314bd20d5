/*
 * Fetches HID widget data with a token and API key and relays the endpoint's success or failure to
 * every listener registered on the inherited BaseObservable.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable

import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.endpoint.GetWidgetHidEndpoint
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData

/**
 * The internal constructor limits creation to code in the same module.
 */
class GetWidgetHidUseCase internal constructor(
    private val endPoint: GetWidgetHidEndpoint?
) : BaseObservable<GetWidgetHidUseCase.Listener>() {

    interface Listener {
        fun onGetWidgetsHidFailure(error: GetWidgetHidError)
        fun onGetWidgetsHidSuccess(widgetsHidData: WidgetsHidData)
    }

    /**
     * A null endpoint makes this a no-op with no callback; otherwise both headers' values go to
     * the endpoint unchanged.
     */
    fun getWidgetHid(token: String, apiKey: String) {
        endPoint?.getWidgetHid(token, apiKey, object : GetWidgetHidEndpoint.Listener{
            override fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData) {
                notifySuccess(widgetsHidData)
            }

            override fun onGetWidgetHidFailure(error: GetWidgetHidError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetWidgetHidError) {
        for(listener in listeners)
            listener.onGetWidgetsHidFailure(error)
    }

    private fun notifySuccess(widgetsHidData: WidgetsHidData) {
        for(listener in listeners)
            listener.onGetWidgetsHidSuccess(widgetsHidData)
    }
}
