/*
 * Unannotated event fields tied to an entity by id and name; platform defaults to "android".
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

data class EventParamsWithEntityId(
    val eventName: String,
    val entityId: String,
    val entityName: String,
    val platform: String = "android",
    val params: Map<String, String>
)
