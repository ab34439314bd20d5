/*
 * Callback for fetching widget web data: success delivers the WidgetWebData, failure delivers a
 * GetWidgetWebError.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError

interface GetWidgetWebListener {

    fun onGetWidgetWebSuccess(widgetWeb: WidgetWebData)

    fun onGetWidgetWebFailure(error: GetWidgetWebError)

}
