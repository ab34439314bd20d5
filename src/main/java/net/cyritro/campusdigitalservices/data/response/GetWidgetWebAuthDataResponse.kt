package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

/**
 * Body of the web widget auth-data call.
 */
data class GetWidgetWebAuthDataResponse(
    @SerializedName("data")
    val data: WebAuthData
)
