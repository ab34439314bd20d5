/*
 * Forwards a token to the repository for storage, so it can later be read back through
 * GetTokenUseCase.
 */
package net.cyritro.payments.features.paymentslist.domain

import javax.inject.Inject

import net.cyritro.payments.features.paymentslist.domain.repository.GetPaymentsRepository

class SaveTokenUseCase @Inject constructor (
    private val getPaymentsRepository: GetPaymentsRepository
) {

    fun saveToken(token: String) {
        return getPaymentsRepository.saveToken(token)
    }

}
