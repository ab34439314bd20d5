/*
 * Result string and message read by Gson from a response's JSON.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class ResultResponse(
    @SerializedName("result")
    val result: String, @SerializedName("message")
    val message: String
)
