package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

/**
 * Body of the web widget call.
 */
data class GetWidgetWebResponse(
    @SerializedName("data")
    val data: WidgetWebData
)
