package net.cyritro.campusdigital.hid.data.response

import com.google.gson.annotations.SerializedName

/**
 * The invitation the server issued for this device; its code is handed to the SDK's endpoint
 * setup.
 */
data class InvitationResponse(
    @SerializedName("code")
    val code: String
)
