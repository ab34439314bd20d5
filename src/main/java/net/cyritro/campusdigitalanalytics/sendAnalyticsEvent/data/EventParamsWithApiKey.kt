/*
 * Unannotated event fields with no entity; platform defaults to "android".
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

data class EventParamsWithApiKey(
    val eventName: String,
    val platform: String = "android",
    val params: Map<String, String>
)
