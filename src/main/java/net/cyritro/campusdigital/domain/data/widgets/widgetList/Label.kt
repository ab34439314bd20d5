/*
 * Gson model for a widget label: required text and an optional color string.
 */
package net.cyritro.campusdigital.domain.data.widgets.widgetList

import com.google.gson.annotations.SerializedName

data class Label (
    @SerializedName("text")
    val text: String,
    @SerializedName("color")
    val color: String?
)
