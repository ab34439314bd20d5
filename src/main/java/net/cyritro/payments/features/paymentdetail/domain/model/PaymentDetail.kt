/*
 * Holds a payment's detail for the domain layer: amount stays a string, status is a PaymentStatus,
 * and expirationDate and paidAt may be null.
 */
package net.cyritro.payments.features.paymentdetail.domain.model

import net.cyritro.payments.features.paymentdetail.data.response.ServerAdditionalDataResponse

data class PaymentDetail(
    val reference: String,
    val concept: String,
    val amount: String,
    val expirationDate: String?,
    val currency: String,
    val status: PaymentStatus,
    val paidAt: String?,
    val additionalDataList: List<ServerAdditionalDataResponse>
)
