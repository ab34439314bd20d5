/*
 * Holds one labelled numeric value with a boolean display flag.
 */
package net.cyritro.payments.features.paymentdetail.domain.model

data class AdditionalData(
    val label: String,
    val value: Double,
    val display: Boolean
)
