/*
 * Gson model for debt widget details; the JSON keys status and badge fill statusHexColor and
 * badgeNumber, and description or status may be null.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

data class DetailsResponse(
    @SerializedName("icon")
    val icon: IconResponse,

    @SerializedName("description")
    val description: String?,

    @SerializedName("status")
    val statusHexColor: String?,

    @SerializedName("badge")
    val badgeNumber: Int,
)
