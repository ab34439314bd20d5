/*
 * Forwards an API key to the repository for storage, so it can later be read back through
 * GetApiKeyUseCase.
 */
package net.cyritro.payments.features.paymentslist.domain

import javax.inject.Inject

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository

class SaveApiKeyUseCase @Inject constructor(
    private val getPaymentsRepository: GetPaymentsRepository
) {

    fun saveApiKey(apiKey: String) {
        return getPaymentsRepository.saveApiKey(apiKey)
    }

}
