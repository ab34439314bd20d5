/*
 * Envelope that pairs the payment detail data with a result object, read from the top-level JSON
 * keys data and result.
 */
package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

data class ServerPaymentDetailResponse(
    @SerializedName("data") val data: ServerPaymentDetailDataResponse,
    @SerializedName("result") val result: ServerResultResponse
)
