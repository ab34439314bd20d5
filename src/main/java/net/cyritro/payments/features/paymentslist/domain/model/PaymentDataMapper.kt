/*
 * Converts the server reply into domain models, mapping each entry one-to-one and keeping the list
 * order.
 */
package net.cyritro.payments.features.paymentslist.domain.model

import net.cyritro.payments.features.paymentslist.data.response.ServerPaymentsDataResponse
import net.cyritro.payments.features.paymentslist.data.response.ServerPaymentsResponse

fun ServerPaymentsResponse.toDomain(): ListPaymentData {
    return ListPaymentData(
        paymentsList = this.data.map {
            it.toPaymentDataDomain()
        }
    )
}

fun ServerPaymentsDataResponse.toPaymentDataDomain(): PaymentData {
    // Arguments are positional and all strings, so they must follow PaymentData's constructor
    // order; a swapped pair would still compile.
    return PaymentData(
        this.amount,
        this.concept,
        this.currency,
        this.expirationDate,
        this.reference,
        this.status,
        this.paidAt
    )
}
