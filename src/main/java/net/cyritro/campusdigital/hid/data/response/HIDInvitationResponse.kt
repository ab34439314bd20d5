/*
 * Innermost wrapper, read from the key invitation as an InvitationResponse.
 */
package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName

data class HIDInvitationResponse(
    @SerializedName("invitation")
    val invitation: InvitationResponse
)
