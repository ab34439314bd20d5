/*
 * Gson model for the detailed error payload, holding a string code, message, name, numeric status
 * and a nested inner error object.
 */
package net.cyritro.payments.features.paymentdetail.data.error

import com.google.gson.annotations.SerializedName

data class ServerErrorDataResponse(
    @SerializedName("code") val code: String,
    @SerializedName("inner") val inner: ServerErrorInnerResponse,
    @SerializedName("message") val message: String,
    @SerializedName("name") val name: String,
    @SerializedName("status") val status: Int
)
