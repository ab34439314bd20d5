/*
 * Gets the payments list as a cold Flow that calls the API on each collection and maps the
 * response to domain data through safeCall. Any thrown exception becomes a failure result via
 * FailureFactory instead of ending the flow with an error. Token and API key reads and writes
 * delegate straight to SharedPreferencesManager.
 */
package net.cyritro.payments.features.paymentslist.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.payments.core.data.api.APIService
import net.cyritro.payments.core.data.api.FailureFactory
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.campusdigital.hid.core.safeCall
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData
import net.cyritro.payments.features.paymentslist.domain.model.toDomain
import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository

class GetPaymentsRepositoryImpl (
    private val apiService: APIService,
    private val sharedPreferencesManager: SharedPreferencesManager
) : GetPaymentsRepository {
    /**
     * Emits one value per collection: the mapped result or, if the call or mapping throws, the
     * FailureFactory result.
     */
    override fun getPayments(): Flow<ResultOf<ListPaymentData>> = flow {
        val result = apiService.getPayments()
        emit(result.safeCall { it.toDomain() })
    }.catch {
        emit(
            FailureFactory().handleException(it)
        )
    }

    override fun saveToken(token: String) {
        sharedPreferencesManager.saveToken(token)
    }

    override fun getToken(): String {
        return sharedPreferencesManager.getToken()
    }

    override fun saveApiKey(apiKey: String) {
        sharedPreferencesManager.saveApiKey(apiKey)
    }

    override fun getApiKey(): String {
        return sharedPreferencesManager.getApiKey()
    }
}
