package com.cyritro.digitalcredential.api.data.termiscondition

import com.google.gson.annotations.SerializedName

/**
 * Text shown above the terms checkboxes.
 */
data class Header(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
)
