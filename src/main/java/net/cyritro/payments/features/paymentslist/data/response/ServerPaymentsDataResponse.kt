/*
 * Holds one payment entry as Gson reads it from the server JSON, each field bound to its annotated
 * key; values stay raw strings and only paidAt may be null.
 */
package net.cyritro.payments.features.paymentslist.data.response

import com.google.gson.annotations.SerializedName

data class ServerPaymentsDataResponse (
    @SerializedName("amount")
    val amount: String,
    @SerializedName("concept")
    val concept: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("expirationDate")
    val expirationDate: String,
    @SerializedName("reference")
    val reference: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("paidAt")
    val paidAt: String?
)
