/*
 * Gson model of one checkbox entry, with each property filled from the JSON key named in its
 * annotation.
 */
package com.cyritro.digitalcredential.api.data.termiscondition

import com.google.gson.annotations.SerializedName

data class Checkbox (
    @SerializedName("required"    ) val required    : Boolean,
    @SerializedName("description" ) val description : String,
    @SerializedName("id"          ) val id          : String,
    @SerializedName("type"        ) val type        : String
)
