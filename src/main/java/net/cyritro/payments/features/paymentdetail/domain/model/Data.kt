package net.cyritro.payments.features.paymentdetail.domain.model

/**
 * The payment gateway address that the pay button opens.
 */
data class Data(
    val url: String
)
