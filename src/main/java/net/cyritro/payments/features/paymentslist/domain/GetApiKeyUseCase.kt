/*
 * Hands callers the repository's stored API key unchanged; the nullable return means every caller
 * must handle a missing key.
 */
package net.cyritro.payments.features.paymentslist.domain

import javax.inject.Inject

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository

class GetApiKeyUseCase @Inject constructor(
    private val getPaymentsRepository: GetPaymentsRepository
) {

    fun getApiKey(): String? {
        return getPaymentsRepository.getApiKey()
    }

}
