/*
 * Closed set of payment states; toPaymentStatus maps any unrecognised status string to Unknown.
 */
package net.cyritro.payments.features.paymentdetail.domain.model

sealed class PaymentStatus {
    object Pending : PaymentStatus()
    object Processing : PaymentStatus()
    object Paid : PaymentStatus()
    object Blocked : PaymentStatus()
    object Unknown : PaymentStatus()
    object Expired : PaymentStatus()
}
