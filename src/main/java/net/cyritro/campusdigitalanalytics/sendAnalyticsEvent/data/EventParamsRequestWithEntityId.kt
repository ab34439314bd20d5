/*
 * Gson request body that adds an entity id and name to an event; each key serializes under its
 * property name, and platform defaults to "android".
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

import com.google.gson.annotations.SerializedName

data class EventParamsRequestWithEntityId(
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("entityId")
    val entityId: String,
    @SerializedName("entityName")
    val entityName: String,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("params")
    val params: Map<String, String>
)
