/*
 * Gson model of the HID widget label, whose color is read from the JSON key "color".
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class LabelHidResponse(
    @SerializedName("text")  val text: String,
    @SerializedName("color") val hexColor: String
)
