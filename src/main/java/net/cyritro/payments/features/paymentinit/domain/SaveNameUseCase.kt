/*
 * Persists the user name in SharedPreferencesManager; the result fragment later reads it with
 * getName.
 */
package net.cyritro.payments.features.paymentinit.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

class SaveNameUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {

    fun saveName(name: String) {
        this.sharedPreferencesManager.saveName(name)
    }

}
