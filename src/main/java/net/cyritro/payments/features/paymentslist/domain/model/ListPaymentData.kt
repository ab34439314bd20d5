package net.cyritro.payments.features.paymentslist.domain.model

/**
 * Keeps the same order as the server's data list. An empty data list gives an empty paymentsList.
 */
data class ListPaymentData (
    var paymentsList: List<PaymentData>
)
