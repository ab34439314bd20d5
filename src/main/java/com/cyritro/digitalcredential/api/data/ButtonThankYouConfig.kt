/*
 * Holds a button's label, target URL and type, mapped by Gson.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class ButtonThankYouConfig(
    @SerializedName("label") val label: String,
    @SerializedName("targetUrl") val targetUrl: String,
    @SerializedName("type") val type: String
)
