/*
 * Stores entity configuration through SharedPreferencesManager. The color and the provider URL are
 * saved by separate calls, so one can be set without the other.
 */
package net.cyritro.payments.features.paymentinit.domain

import javax.inject.Inject
import net.cyritro.payments.core.domain.SharedPreferencesManager

class SaveEntityConfigUseCase @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager
) {

    fun saveEntityColor(entityColor: String) {
        this.sharedPreferencesManager.saveColor(entityColor)
    }

    fun saveProviderUrl(url: String) {
        this.sharedPreferencesManager.saveUrl(url)
    }
}
