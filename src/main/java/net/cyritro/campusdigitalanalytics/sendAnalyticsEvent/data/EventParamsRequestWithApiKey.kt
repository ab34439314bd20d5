/*
 * Gson request body for an event with no entity fields; platform serializes as "android" unless
 * set.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

import com.google.gson.annotations.SerializedName

data class EventParamsRequestWithApiKey(
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("params")
    val params: Map<String, String>
)
