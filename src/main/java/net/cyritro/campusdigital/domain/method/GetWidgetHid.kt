/*
 * Contract for fetching widget Hid data; the outcome goes to the listener and is not returned.
 */
package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.GetWidgetHidListener

interface GetWidgetHid {
    fun getWidgetHid(listener: GetWidgetHidListener)
}
