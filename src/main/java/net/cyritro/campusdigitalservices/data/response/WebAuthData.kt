package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

/**
 * What a web service needs to sign the user in: read from the auth-data call's "details".
 */
data class WebAuthData(
    @SerializedName("details")
    val details: WebAuthDataDetails
)
