/*
 * Pairs a client id with its secret under snake_case JSON keys.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("client_id") val clientId: String
)
