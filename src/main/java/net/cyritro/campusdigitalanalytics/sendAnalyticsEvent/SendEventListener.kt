/*
 * Callback that receives the errors a send reports back to its caller.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

interface SendEventListener {
    fun onError(error: SendEventError)
}
