/*
 * Requests an HID invitation for a device and exposes only its code string as LiveData.
 * getHIDInvitation turns the device id into a request and sets it, together with the token and API
 * key, on the injected use case. It then collects the use case's flow in viewModelScope. A success
 * stores the invitation code, and a failure is passed to the base class's errorManager.
 */
package net.cyritro.campusdigital.hid.presentation

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.data.request.toGetHIDInvitationRequest
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel

@HiltViewModel
class GetHIDInvitationViewModel @Inject constructor(
    private val useCase: GetHIDInvitationUseCase
) :
    BaseViewModel() {

    val hidInvitationLiveData: MutableLiveData<String> = MutableLiveData()

    fun getHIDInvitation(token: String, apikey: String, deviceId: String) {
        useCase.setRequest(deviceId.toGetHIDInvitationRequest())
        useCase.setParams(token, apikey)

        viewModelScope.launch {
            useCase.execute().collect { result ->
                when (result) {
                    is ResultOf.Success -> {
                        // Only the nested invitation code is kept, and the rest of the response is
                        // dropped.
                        hidInvitationLiveData.value = result.value.invitation.code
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
