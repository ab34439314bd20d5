/*
 * Envelope for the payments URL reply, pairing a ServerDataResponse payload with the same
 * ServerResultResponse result type.
 */
package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

data class ServerPaymentsUrlResponse(
    @SerializedName("data") val data: ServerDataResponse,
    @SerializedName("result") val result: ServerResultResponse
)
