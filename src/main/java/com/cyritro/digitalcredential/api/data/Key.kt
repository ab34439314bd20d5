package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * A mobile key issued to the user; value is the key data the provider's SDK opens with.
 */
data class Key(
    @SerializedName("provider") var provider: String?,
    @SerializedName("value") var value: String?,
    @SerializedName("startDate") var startDate: String?,
    @SerializedName("expirationDate") var expirationDate: String?
)
