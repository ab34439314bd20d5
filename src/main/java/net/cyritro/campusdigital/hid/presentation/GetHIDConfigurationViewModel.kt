/*
 * Fetches the HID configuration through the injected use case and publishes it as LiveData.
 * getHIDConfiguration sets the token and API key on the use case, then collects its result flow in
 * viewModelScope. A success is stored in hidConfigurationLiveData, and a failure goes to the base
 * class's errorManager.
 */
package net.cyritro.campusdigital.hid.presentation

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel

@HiltViewModel
class GetHIDConfigurationViewModel @Inject constructor(private val useCase: GetHIDConfigurationUseCase) :
    BaseViewModel() {

    val hidConfigurationLiveData: MutableLiveData<HIDConfiguration> = MutableLiveData()

    fun getHIDConfiguration(token: String, apikey: String) {

        // The parameters are set before the coroutine launches, so execute runs with these
        // credentials.
        useCase.setParams(token, apikey)

        viewModelScope.launch {
            useCase.execute().collect { result ->
                when (result) {
                    is ResultOf.Success -> {
                        // Assigning value directly is fine because viewModelScope collects on the
                        // main dispatcher.
                        hidConfigurationLiveData.value = result.value
                    }
                    is ResultOf.Failure -> {
                        errorManager(result.requestFailure)
                    }
                }
            }
        }
    }

    override fun init(arguments: Bundle) {
    }
}
