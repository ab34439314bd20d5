package net.cyritro.payments.features.paymentslist.data.response

import com.google.gson.annotations.SerializedName

data class ServerPaymentsResponse (
    @SerializedName("data")
    val data: List<ServerPaymentsDataResponse>,
    @SerializedName("result")
    val result: ServerPaymentsResultResponse
)
