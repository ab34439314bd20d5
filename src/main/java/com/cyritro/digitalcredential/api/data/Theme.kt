/*
 * Describes a theme read by Gson from camelCase keys, with logos nested in a Logos object instead
 * of a single logo string.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class Theme(
    @SerializedName("locale")
    val locale: String,
    @SerializedName("mainColor")
    val mainColor: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("logos")
    val logos: Logos
)
