/*
 * Contract for marking the item with the given id as viewed, reporting the result through the
 * listener.
 */
package net.cyritro.campusdigital.domain.method

import net.cyritro.campusdigital.domain.listeners.MarkAsViewedListener

interface MarkAsViewed {

    fun markAsViewed(id: String, listener: MarkAsViewedListener)

}
