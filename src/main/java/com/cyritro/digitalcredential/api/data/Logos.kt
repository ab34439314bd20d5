package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * The entity's logo URLs.
 */
data class Logos(
    @SerializedName("default") val default: String?
)
