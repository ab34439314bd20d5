/*
 * Holds the access token Gson reads from the "accessToken" JSON field.
 */
package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

data class WebAuthDataEntityToken(
    @SerializedName("accessToken")
    val accessToken: String
)
