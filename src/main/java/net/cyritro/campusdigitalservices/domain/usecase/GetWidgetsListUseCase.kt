/*
 * Forwards a widget list request, made with a token, to an endpoint and relays its success or
 * failure callback to each listener registered on this observable.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import com.cyritro.digitalcredential.api.utils.BaseObservable

open class GetWidgetsListUseCase(private val endPoint: GetWidgetsListEndPoint?): BaseObservable<GetWidgetsListUseCase.Listener>() {

    interface Listener {
        fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>?)
        fun onGetWidgetListFailure(error: GetWidgetsListError)
    }

    /**
     * With a null endPoint the call does nothing and no listener is notified.
     */
    fun getWidgetList(token: String) {
        endPoint?.getWidgetList(token, object : GetWidgetsListEndPoint.Listener {
            override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>) {
                notifySuccess(widgetList)
            }

            override fun onGetWidgetListFailure(error: GetWidgetsListError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetWidgetsListError) {
        for (listener in listeners) {
            listener.onGetWidgetListFailure(error)
        }
    }

    /**
     * Each listener gets the same ArrayList instance received from the endpoint, so changes one
     * listener makes are seen by the rest.
     */
    private fun notifySuccess(widgetList: ArrayList<WidgetsData>) {
        for (listener in listeners) {
            listener.onGetWidgetListSuccess(widgetList)
        }
    }

}
