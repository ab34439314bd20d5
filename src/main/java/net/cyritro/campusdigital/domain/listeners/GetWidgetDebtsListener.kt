/*
 * Callback pair for fetching widget debt data: success hands over WidgetsDebtsData, and failure
 * hands over a GetWidgetDebtsError.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData

interface GetWidgetDebtsListener {

    fun onGetWidgetDebtsStatusSuccess(widgetsDebtsData: WidgetsDebtsData)

    fun onGetWidgetDebtsFailure(error: GetWidgetDebtsError)

}
