package com.cyritro.digitalcredential.api.data.termiscondition

import com.google.gson.annotations.SerializedName

/**
 * Text shown below the terms checkboxes.
 */
data class Footer(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
)
