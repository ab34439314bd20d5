/*
 * Gson model of the response result, with a numeric code and a message.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class ResultHidResponse(
    @SerializedName("code")    val code: Int,
    @SerializedName("message") val message: String
)
