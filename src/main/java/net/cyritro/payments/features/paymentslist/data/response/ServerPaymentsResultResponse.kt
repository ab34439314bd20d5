package net.cyritro.payments.features.paymentslist.data.response

import com.google.gson.annotations.SerializedName

/**
 * The result block that comes beside the payments list.
 */
data class ServerPaymentsResultResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
