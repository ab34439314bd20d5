/*
 * Gson model holding the string under the icon's "default" JSON key.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class IconHidResponse(
    @SerializedName("default") val default: String
)
