/*
 * Wraps one Invitation, which Gson reads from the JSON key "invitation".
 */
package net.cyritro.campusdigital.hid.domain.model

import com.google.gson.annotations.SerializedName

data class HIDInvitation(
    @SerializedName("invitation")
    val invitation: Invitation
)
