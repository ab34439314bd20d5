/*
 * Domain view of one payment, mirroring the server entry field for field, except that
 * expirationDate here is nullable and every property is mutable.
 */
package net.cyritro.payments.features.paymentslist.domain.model

data class PaymentData (
    var amount: String,
    var concept: String,
    var currency: String,
    var expirationDate: String?,
    var reference: String,
    var status: String,
    var paidAt: String?
)
