/*
 * Top-level invitation reply with the same data and result keys; data nests the hid wrapper, which
 * holds the invitation.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigital.domain.data.widgets.debts.ResultResponse

data class GetHIDInvitationResponse(
    @SerializedName("data")
    val data: GetHIDInvitationDataResponse,
    @SerializedName("result")
    val result: ResultResponse
)
