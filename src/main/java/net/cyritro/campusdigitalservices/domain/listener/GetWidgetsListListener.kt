/*
 * Callback for fetching the widget list: success delivers an ArrayList of WidgetsData, failure a
 * GetWidgetsListError.
 */
package net.cyritro.campusdigitalservices.domain.listener

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError

interface GetWidgetsListListener {

    fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>)

    fun onGetWidgetListFailure(error: GetWidgetsListError)

}
