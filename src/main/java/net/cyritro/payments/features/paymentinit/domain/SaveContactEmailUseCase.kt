/*
 * Persists the contact email by handing it unchanged to SharedPreferencesManager, with no
 * validation or transformation here.
 */
package net.cyritro.payments.features.paymentinit.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

internal class SaveContactEmailUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {

    fun saveContactEmail(contactEmail: String) {
        this.sharedPreferencesManager.saveContactEmail(contactEmail)
    }

}
