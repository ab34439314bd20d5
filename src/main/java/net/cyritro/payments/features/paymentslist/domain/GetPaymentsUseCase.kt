/*
 * Returns the repository's payments Flow unchanged without collecting it, so the caller decides
 * when collection runs; each emission is a ResultOf wrapping ListPaymentData.
 */
package net.cyritro.payments.features.paymentslist.domain

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData
import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository

class GetPaymentsUseCase @Inject constructor(
    private val getPaymentsRepository: GetPaymentsRepository
) {

    fun execute(): Flow<ResultOf<ListPaymentData>> {
        return getPaymentsRepository.getPayments()
    }

}
