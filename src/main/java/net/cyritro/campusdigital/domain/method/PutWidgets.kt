/*
 * Contract for sending a list of WidgetsData; the listener receives the outcome rather than a
 * return value.
 */
package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.PutWidgetsListener
import net.cyritro.campusdigitalservices.data.WidgetsData

interface PutWidgets {

    fun putWidgets(putWidgetList: ArrayList<WidgetsData>,listener : PutWidgetsListener)

}
