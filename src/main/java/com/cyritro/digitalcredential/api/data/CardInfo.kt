/*
 * Gson fills studies from the JSON key career and role from entityRole.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Of the five properties, only name is declared non-null.
 */
data class CardInfo(
    @SerializedName("career") var studies: String?,
    @SerializedName("credentialCard") var credentialCard: String?,
    @SerializedName("entityRole") var role: String?,
    @SerializedName("name") var name: String,
    @SerializedName("photo") var photo:String?
)
