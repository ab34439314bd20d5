/*
 * Contract for fetching a widget credential; the outcome goes to the listener and is not returned.
 */
package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetWidgetCredentialListener

interface GetWidgetCredential {

    fun getWidgetCredential(listener: GetWidgetCredentialListener)

}
