/*
 * Top-level configuration reply: the payload comes from the JSON key data and a ResultResponse
 * from result.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigital.domain.data.widgets.debts.ResultResponse

data class GetHIDConfigurationResponse(
    @SerializedName("data")
    val data: GetHIDConfigurationDataResponse,
    @SerializedName("result")
    val result: ResultResponse
)
