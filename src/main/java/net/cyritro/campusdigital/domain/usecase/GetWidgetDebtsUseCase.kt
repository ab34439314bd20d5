/*
 * Fetches widget debts with a token and API key and broadcasts the result to listeners. The
 * endpoint's success or failure callback is mapped to onGetWidgetsDebtsSuccess or
 * onGetWidgetsDebtsFailure on each listener of the inherited BaseObservable.
 */
package net.cyritro.campusdigital.domain.usecase

import com.cyritro.digitalcredential.api.utils.BaseObservable

import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.endpoint.GetWidgetDebtsEndpoint
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData

/**
 * The internal constructor limits creation to code in the same module.
 */
class GetWidgetDebtsUseCase internal constructor(
    private val endPoint: GetWidgetDebtsEndpoint?
) : BaseObservable<GetWidgetDebtsUseCase.Listener>() {

    interface Listener {
        fun onGetWidgetsDebtsFailure(error: GetWidgetDebtsError)
        fun onGetWidgetsDebtsSuccess(widgetsDebtsData: WidgetsDebtsData)
    }

    /**
     * Both the token and apiKey are forwarded unchanged; if the endpoint is null, nothing happens
     * and no listener is notified.
     */
    fun getWidgetDebts(token: String, apiKey: String) {
        endPoint?.getWidgetDebts(token, apiKey, object : GetWidgetDebtsEndpoint.Listener{
            override fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData) {
                notifySuccess(widgetsDebtsData)
            }

            override fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetWidgetDebtsError) {
        for(listener in listeners)
            listener.onGetWidgetsDebtsFailure(error)
    }

    private fun notifySuccess(widgetsDebtsData: WidgetsDebtsData) {
        for(listener in listeners)
            listener.onGetWidgetsDebtsSuccess(widgetsDebtsData)
    }
}
