/*
 * Callback pair for fetching widget Hid data: success hands over WidgetsHidData, and failure a
 * GetWidgetHidError.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData

interface GetWidgetHidListener {
    fun onGetWidgetHidStatusSuccess(widgetsHidData: WidgetsHidData)

    fun onGetWidgetHidFailure(error: GetWidgetHidError)

}
