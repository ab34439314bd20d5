/*
 * Middle layer of the invitation reply; the invitation sits under the key hid.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName

data class GetHIDInvitationDataResponse(
    @SerializedName("hid")
    val hid: HIDInvitationResponse
)
