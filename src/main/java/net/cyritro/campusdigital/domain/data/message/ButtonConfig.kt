/*
 * Button settings of a message as Gson maps them from JSON: label, target URL and link type.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ButtonConfig(
    @SerializedName("label") val label: String,
    @SerializedName("targetUrl") val targetUrl: String,
    @SerializedName("type") val type: String
) : Serializable {
    /**
     * Expected values of type; nothing here checks that type holds one of them.
     */
    companion object {
        const val URL_TYPE_INTERNAL = "internal"
        const val URL_TYPE_EXTERNAL = "external"
    }
}
