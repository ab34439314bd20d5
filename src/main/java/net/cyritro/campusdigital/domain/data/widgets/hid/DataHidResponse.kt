/*
 * Gson model of the HID widget payload, with required details and an optional label.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class DataHidResponse(
    @SerializedName("details")  val details: DetailsHidResponse,
    @SerializedName("label")    val label: LabelHidResponse?
)
