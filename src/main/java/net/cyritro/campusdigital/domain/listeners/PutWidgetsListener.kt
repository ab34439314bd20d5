/*
 * Callback pair for the put-widgets call: success returns a list of WidgetsData, and failure
 * returns a PutWidgetsError.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigitalservices.data.WidgetsData

interface PutWidgetsListener {

    fun onPutWidgetsStatusSuccess(widgetsList:ArrayList<WidgetsData>)

    fun onPutWidgetsStatusFailure(error: PutWidgetsError)

}
