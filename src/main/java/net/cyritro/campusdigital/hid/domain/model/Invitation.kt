package net.cyritro.campusdigital.hid.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Invitation code to submit to the SDK with endpointSetup.
 */
data class Invitation(
    @SerializedName("code")
    val code: String
)
