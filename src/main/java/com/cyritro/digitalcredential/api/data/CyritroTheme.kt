/*
 * Holds a theme's main color, name, locale and logo as strings, read by Gson from snake_case JSON
 * keys.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so code may change them after parsing.
 */
data class CyritroTheme(
    @SerializedName("main_color")
    var mainColor: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("locale")
    var locale: String,
    @SerializedName("logo")
    var logo: String
)
