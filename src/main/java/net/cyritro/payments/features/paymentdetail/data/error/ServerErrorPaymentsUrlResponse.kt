/*
 * Gson model of the outer error envelope, whose data field nests a ServerErrorDataResponse; its
 * code is an Int, while the nested code is a String.
 */
package net.cyritro.payments.features.paymentdetail.data.error

import com.google.gson.annotations.SerializedName

data class ServerErrorPaymentsUrlResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: ServerErrorDataResponse,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int
)
