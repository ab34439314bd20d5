package net.cyritro.payments.features.paymentdetail.domain.model

import net.cyritro.payments.features.paymentdetail.data.response.ServerPaymentDetailResponse

/**
 * Copies fields as received; only status is converted, via toPaymentStatus, and a missing
 * additionalData becomes an empty list.
 */
fun ServerPaymentDetailResponse.toDomain(): PaymentDetail {
    return PaymentDetail(
        this.data.reference,
        this.data.concept,
        this.data.amount,
        this.data.expirationDate,
        this.data.currency,
        this.data.status.toPaymentStatus(),
        this.data.paidAt,
        this.data.additionalData ?: emptyList()
    )
}

/**
 * Matching is exact and case-sensitive, so "Paid" or an empty string maps to Unknown.
 */
fun String.toPaymentStatus(): PaymentStatus {
    return when (this) {
        "processing" -> PaymentStatus.Processing
        "paid" -> PaymentStatus.Paid
        "blocked" -> PaymentStatus.Blocked
        "expired" -> PaymentStatus.Expired
        "pending" -> PaymentStatus.Pending
        else -> PaymentStatus.Unknown
    }
}
