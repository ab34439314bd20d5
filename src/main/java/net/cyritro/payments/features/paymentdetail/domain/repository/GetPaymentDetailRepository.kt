/*
 * Declares the repository contract for payment detail data. Each call returns a Flow of ResultOf
 * values: one loads a PaymentDetail by its payment reference, and the other loads Data for a
 * payments URL request.
 */
package net.cyritro.payments.features.paymentdetail.domain.repository

import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.payments.features.paymentdetail.data.request.ServerPaymentsUrlRequest
import net.cyritro.payments.features.paymentdetail.domain.model.Data
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail

interface GetPaymentDetailRepository {
    fun getPaymentDetail(
        paymentReference: String
    ): Flow<ResultOf<PaymentDetail>>

    fun getPaymentsUrl(
        serverPaymentsUrlRequest: ServerPaymentsUrlRequest
    ): Flow<ResultOf<Data>>
}
