/*
 * Persists the contact phone number by passing the string unchanged to SharedPreferencesManager;
 * no format check happens in this class.
 */
package net.cyritro.payments.features.paymentinit.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

internal class SaveContactPhoneNumberUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {

    fun saveContactPhoneNumber(contactPhoneNumber: String) {
        this.sharedPreferencesManager.saveContactPhoneNumber(contactPhoneNumber)
    }

}
