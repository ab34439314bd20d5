/*
 * Requests a payments URL from the payment detail repository: setParams stores a
 * ServerPaymentsUrlRequest, and execute hands it to getPaymentsUrl and returns the resulting flow
 * of ResultOf<Data>.
 */
package net.cyritro.payments.features.paymentdetail.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.payments.features.paymentdetail.data.request.ServerPaymentsUrlRequest
import net.cyritro.payments.features.paymentdetail.domain.model.Data
import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository

class GetPaymentsUrlUseCase @Inject constructor(
    private val getPaymentDetailRepository: GetPaymentDetailRepository
) {
    private lateinit var serverPaymentsUrlRequest: ServerPaymentsUrlRequest
    fun setParams(serverPaymentsUrlRequest: ServerPaymentsUrlRequest) {
        this.serverPaymentsUrlRequest = serverPaymentsUrlRequest
    }

    /**
     * The request must be set first or the lateinit field throws
     * UninitializedPropertyAccessException; one instance reuses the last request set.
     */
    fun execute(): Flow<ResultOf<Data>> {
        return getPaymentDetailRepository.getPaymentsUrl(serverPaymentsUrlRequest)
    }
}
