/*
 * Callback pair for marking an item viewed: success carries no data, and failure a
 * MarkAsViewedError.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError

interface MarkAsViewedListener {

    fun onMarkAsViewedSuccess()

    fun onMarkAsViewedFailure(error: MarkAsViewedError)

}
