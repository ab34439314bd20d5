/*
 * Fetches the widget list through the use case using the shared CampusDigitalServices token. It
 * hands the list to the listener after sortByOrder. getWidgetsList registers this controller with
 * the use case before requesting, so both callbacks return here.
 */
package net.cyritro.campusdigitalservices.domain.controller

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.sortByOrder
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetsListController(
    private val useCase: GetWidgetsListUseCase,
    private val listener: GetWidgetsListListener
) :
    GetWidgetsListUseCase.Listener {

    fun getWidgetsList() {
        useCase.registerListener(this)
        useCase.getWidgetList(CampusDigitalServices.cyritroToken)
    }

    /**
     * The list must be non-null or the !! throws. The listener receives whatever sortByOrder
     * returns, not the list as delivered.
     */
    override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>?) {
        listener.onGetWidgetListSuccess(widgetList!!.sortByOrder())
    }

    override fun onGetWidgetListFailure(error: GetWidgetsListError) {
        listener.onGetWidgetListFailure(error)
    }
}
