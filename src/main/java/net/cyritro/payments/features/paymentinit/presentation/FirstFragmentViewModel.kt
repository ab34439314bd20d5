/*
 * Forwards each launch value to a persistence use case: token and API key go to the payments-list
 * use cases, while entity colour and provider URL share one entity-config use case.
 * clearPreferencesData resets by saving an empty string for all five rather than removing them, so
 * later reads return empty strings. init does nothing, because the fragment feeds values through
 * the save calls instead.
 */
package net.cyritro.payments.features.paymentinit.presentation

import android.os.Bundle

import javax.inject.Inject

import net.cyritro.payments.core.presentation.BaseViewModel
import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase

class FirstFragmentViewModel  @Inject constructor(
    private val saveTokenUseCase: SaveTokenUseCase,
    private val saveApiKeyUseCase: SaveApiKeyUseCase,
    private val saveEntityConfigUseCase: SaveEntityConfigUseCase,
    private val saveNameUseCase: SaveNameUseCase
) : BaseViewModel() {
    override fun init(arguments: Bundle) { }

    fun saveToken(token:String) {
        saveTokenUseCase.saveToken(token)
    }

    fun saveApiKey(apiKey:String) {
        saveApiKeyUseCase.saveApiKey(apiKey)
    }

    fun saveEntityColor(entityColor:String) {
        saveEntityConfigUseCase.saveEntityColor(entityColor)
    }

    fun saveProviderUrl(url:String) {
        saveEntityConfigUseCase.saveProviderUrl(url)
    }

    fun saveName(name:String) {
        saveNameUseCase.saveName(name)
    }

    fun clearPreferencesData() {
        saveToken("")
        saveApiKey("")
        saveEntityColor("")
        saveProviderUrl("")
        saveName("")
    }
}
