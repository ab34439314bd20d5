/*
 * Gson model of a payment's detail fields, where the amount arrives as a string rather than a
 * number.
 */
package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only expirationDate, paidAt and additionalData are nullable, so callers must handle their
 * absence; the other fields are declared non-null.
 */
data class ServerPaymentDetailDataResponse(
    @SerializedName("reference") val reference: String,
    @SerializedName("concept") val concept: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("expirationDate") val expirationDate: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("status") val status: String,
    @SerializedName("paidAt") val paidAt: String?,
    @SerializedName("additionalData") val additionalData: List<ServerAdditionalDataResponse>?
)
