/*
 * Pairs a terms URL with a placeholder string, both read by Gson.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class Terms(
    @SerializedName("url")
    val url: String,
    @SerializedName("placeholder") val placeholder: String
)
