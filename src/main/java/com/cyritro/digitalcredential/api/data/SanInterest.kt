/*
 * Name and interest strings parsed by Gson; SanAdvantages holds a list of these.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class SanInterest(
    @SerializedName("name")
    val name: String,
    @SerializedName("interest")
    val interest: String
)
