/*
 * Gson model for one extra item: a label, a numeric value read as a Double, and a display flag.
 */
package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

data class ServerAdditionalDataResponse(
    @SerializedName("display") val display: Boolean,
    @SerializedName("label") val label: String,
    @SerializedName("value") val value: Double
)
