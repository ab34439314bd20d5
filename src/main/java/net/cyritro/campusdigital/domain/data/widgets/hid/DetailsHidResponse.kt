/*
 * Gson model of the HID widget details, where the JSON key "status" fills statusHexColor and
 * "badge" fills the Int badgeNumber.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class DetailsHidResponse(
    @SerializedName("title")        val title: String?,
    @SerializedName("icon")         val icon: IconHidResponse,
    @SerializedName("description")  val description: String?,
    @SerializedName("status")       val statusHexColor: String?,
    @SerializedName("badge")        val badgeNumber: Int
)
