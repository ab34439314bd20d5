package net.cyritro.payments.features.paymentdetail.data.error

import com.google.gson.annotations.SerializedName

/**
 * The innermost error detail under data.inner.
 */
data class ServerErrorInnerResponse(
    @SerializedName("message") val message: String
)
