/*
 * Requests a widget's web data through the use case and relays the outcome to the listener. It
 * registers itself with the use case before each request so the callbacks reach it. The token
 * comes from CampusDigitalServices, while the widget and API keys are fixed per controller.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetWebController(
    private val useCase: GetWidgetWebUseCase,
    private val widgetKey : String,
    private val apiKey: String,
    private val listener: GetWidgetWebListener
) :
    GetWidgetWebUseCase.Listener {

    fun getWidgetWeb() {
        useCase.registerListener(this)
        useCase.getWidgetWeb(CampusDigitalServices.cyritroToken, widgetKey,apiKey)
    }

    /**
     * Writes the requested widgetKey into the returned details' webKey so the listener can see
     * which key the data belongs to. A non-null result is expected here, because the !! throws
     * otherwise.
     */
    override fun onGetWidgetWebSuccess(widgetWebData: WidgetWebData?) {
        widgetWebData?.details?.webKey = widgetKey
        listener.onGetWidgetWebSuccess(widgetWebData!!)
    }

    override fun onGetWidgetWebFailure(error: GetWidgetWebError) {
        listener.onGetWidgetWebFailure(error)
    }
}
