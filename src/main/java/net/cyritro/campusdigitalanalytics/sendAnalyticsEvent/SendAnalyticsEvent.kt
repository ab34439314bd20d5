/*
 * Contract for sending a named event with string parameters and a SendEventListener.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

interface SendAnalyticsEvent {
    fun sendEvent(token: String?, eventName: String, params: Map<String, String>, errorListener: SendEventListener)
}
