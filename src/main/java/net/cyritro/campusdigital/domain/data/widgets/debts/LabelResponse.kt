/*
 * Gson model for a label's text and color; the JSON key color fills hexColor.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

data class LabelResponse(
    @SerializedName("text")
    val text: String,

    @SerializedName("color")
    val hexColor: String,
)
