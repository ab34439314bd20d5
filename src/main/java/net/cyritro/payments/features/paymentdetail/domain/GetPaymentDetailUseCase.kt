/*
 * Fetches a payment's detail as a flow of ResultOf values: setParams stores a reference, and
 * execute passes it to the repository's getPaymentDetail.
 */
package net.cyritro.payments.features.paymentdetail.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail
import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository

class GetPaymentDetailUseCase @Inject constructor(
    private val getPaymentDetailRepository: GetPaymentDetailRepository
) {
    private lateinit var paymentReference: String
    fun setParams(paymentReference: String) {
        this.paymentReference = paymentReference
    }

    /**
     * Calling this before setParams throws UninitializedPropertyAccessException, and a later
     * setParams replaces the reference for the calls after it.
     */
    fun execute(): Flow<ResultOf<PaymentDetail>> {
        return getPaymentDetailRepository.getPaymentDetail(paymentReference)
    }
}
