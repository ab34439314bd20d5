/*
 * Contract for fetching widget debts; the outcome goes to the listener and is not returned.
 */
package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetWidgetDebtsListener

interface GetWidgetDebts {

    fun getWidgetDebts(listener: GetWidgetDebtsListener)

}
