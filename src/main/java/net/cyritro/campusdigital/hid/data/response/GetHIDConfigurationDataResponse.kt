/*
 * Gson model for the configuration payload: two string fields, an integer lock service code and a
 * list of trigger names, each read from the JSON key named in its annotation.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName

data class GetHIDConfigurationDataResponse(
    @SerializedName("applicationId")
    val applicationId: String,
    @SerializedName("applicationVersion")
    val applicationVersion: String,
    @SerializedName("lockServiceCode")
    val lockServiceCode: Int,
    @SerializedName("openingTriggers")
    val openingTriggers: List<String>
)
