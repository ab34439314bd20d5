package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * Body of the widget list call (and of the reorder call, which answers with the new list).
 */
data class GetWidgetsListResponse(
    @SerializedName("data")
    val data: ArrayList<WidgetsData>
)
