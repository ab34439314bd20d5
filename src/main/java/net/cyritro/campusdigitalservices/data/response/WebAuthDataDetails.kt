package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

/**
 * The entity token sent as X-CD-TOKEN and the jwe sent as the security value.
 */
data class WebAuthDataDetails(
    @SerializedName("entityToken")
    val entityToken: WebAuthDataEntityToken,
    @SerializedName("jwe")
    val jwe: String
)
