/*
 * Gson model holding the icon string read from the JSON key default.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

data class IconResponse(
    @SerializedName("default")
    val default: String,
)
