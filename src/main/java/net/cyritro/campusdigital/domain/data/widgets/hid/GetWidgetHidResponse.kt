/*
 * Top-level Gson envelope that pairs the HID widget data with its result status.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class GetWidgetHidResponse(
    @SerializedName("data")   val data: DataHidResponse,
    @SerializedName("result") val result: ResultHidResponse
)
