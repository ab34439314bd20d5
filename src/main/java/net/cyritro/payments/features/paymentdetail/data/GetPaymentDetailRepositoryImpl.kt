package net.cyritro.payments.features.paymentdetail.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.payments.core.data.api.APIService
import net.cyritro.payments.core.data.api.FailureFactory
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.payments.features.paymentdetail.data.request.ServerPaymentsUrlRequest
import net.cyritro.payments.features.paymentdetail.domain.model.Data
import net.cyritro.payments.features.paymentdetail.domain.model.PaymentDetail
import net.cyritro.payments.features.paymentdetail.domain.model.toDomain
import net.cyritro.payments.features.paymentdetail.domain.repository.GetPaymentDetailRepository

class GetPaymentDetailRepositoryImpl(private val apiService: APIService) : GetPaymentDetailRepository {

    override fun getPaymentDetail(paymentReference: String): Flow<ResultOf<PaymentDetail>> = flow {
        val response = apiService.getPaymentDetail(paymentReference)
        val result = response.safeCall { response ->
            response.toDomain()
        }
        // An exception thrown above this point, from the call or the mapping, is turned into a
        // failure by FailureFactory and emitted in place of a result, so collectors get a ResultOf
        // and not an exception.
        emit(result)
    }.catch { exception ->
        val failure = FailureFactory().handleException(exception)
        emit(failure)
    }

    override fun getPaymentsUrl(
        serverPaymentsUrlRequest: ServerPaymentsUrlRequest
    ): Flow<ResultOf<Data>> = flow {
        val response = apiService.getPaymentsUrl(serverPaymentsUrlRequest)
        val result = response.safeCall { response ->
            response.toDomain()
        }
        // Same pattern as getPaymentDetail: one emission, with exceptions mapped to a failure.
        emit(result)
    }.catch { exception ->
        val failure = FailureFactory().handleException(exception)
        emit(failure)
    }
}
