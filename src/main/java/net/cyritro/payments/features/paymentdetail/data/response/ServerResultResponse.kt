package net.cyritro.payments.features.paymentdetail.data.response

import com.google.gson.annotations.SerializedName

/**
 * The result block that comes beside "data" in the payments responses.
 */
data class ServerResultResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
