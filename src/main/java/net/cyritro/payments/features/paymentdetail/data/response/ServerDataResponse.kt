package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

/**
 * Payload of the payments URL call: the gateway address for the requested reference.
 */
data class ServerDataResponse(
    @SerializedName("url") val url: String
)
