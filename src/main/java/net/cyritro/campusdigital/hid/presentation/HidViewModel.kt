/*
 * Drives the HID mobile-access setup for a screen. Configuration comes from one use case; when the
 * injected AccessHIDManager has no credentials yet, an invitation code comes from another use case
 * and is submitted to that manager. The endpoint is then refreshed, and stored keys are read, with
 * retries after a two-second delay. Results reach observers through hidConfigurationLiveData,
 * hidInvitationLiveData and the base class's viewErrorBackendState. setAccessHIDManagerData must
 * be called before the invitation or update path, because accessHIDManager is lateinit.
 */
package net.cyritro.campusdigital.hid.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selbevia.origo.api.OrigoMobileKey
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.data.request.toGetHIDInvitationRequest
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel
import net.cyritro.campusdigital.view.utils.LogCat.LogType.E
import net.cyritro.campusdigital.view.utils.LogCat.log

@HiltViewModel
open class HidViewModel @Inject constructor(
    private val getHIDConfigurationUseCase: GetHIDConfigurationUseCase,
    private val getHIDInvitationUseCase: GetHIDInvitationUseCase,
) : BaseViewModel() {

    val hidConfigurationLiveData: MutableLiveData<HIDConfiguration> = MutableLiveData()
    /**
     * Receives the final InvitationCodeStatus of the invitation and refresh sequence. It is posted
     * with postValue, which accepts calls from any thread, because it is fired from the manager's
     * callbacks.
     */
    val hidInvitationLiveData: MutableLiveData<InvitationCodeStatus> = MutableLiveData()
    /**
     * Only manageRetryRefreshTSM increments this and nothing in this class resets it, so the
     * five-round limit counts across calls on one instance.
     */
    var attempts: Int = 0
    var keepTryingRefreshTSM = true
    private val TAG = HidViewModel::class.simpleName
    lateinit var accessHIDManager: AccessHIDManager
    /**
     * Every path that posts this assigns it first, so the post never reads an unset lateinit.
     */
    lateinit var invitationCodeStatus: InvitationCodeStatus
    fun setAccessHIDManagerData(accessHIDManager: AccessHIDManager) {
        this.accessHIDManager = accessHIDManager
    }

    override fun init(arguments: Bundle) {
    }

    /**
     * Token and apikey are stored on the use case before execute builds the flow; collection runs
     * in viewModelScope and stops when the ViewModel is cleared.
     */
    fun getHIDConfiguration(token: String, apikey: String) {
        getHIDConfigurationUseCase.setParams(token, apikey)
        val flow = getHIDConfigurationUseCase.execute()
        viewModelScope.launch {
            flow.collect { result ->
                when (result) {
                    is ResultOf.Success -> {
                        hidConfigurationLiveData.value = result.value
                    }
                    is ResultOf.Failure -> {
                        errorManager(result.requestFailure)
                    }
                }
            }
        }

    }

    /**
     * With existing credentials the invitation request is skipped and the endpoint is refreshed
     * directly. Otherwise the device id becomes an invitation request, and the returned code is
     * submitted to the manager; either submission outcome can still lead into endPointUpdate.
     */
    fun getHIDInvitationOrProceedWithUpdate(token: String, apikey: String, deviceId: String) {

        if (accessHIDManager.userHasCredentials()) {
            log(E, TAG, "getHIDInvitationOrProceedWithUpdate->endPointUpdate")
            endPointUpdate()

        } else {
            log(E, TAG, "getHIDInvitationOrProceedWithUpdate->getInvitation")
            getHIDInvitationUseCase.setRequest(deviceId.toGetHIDInvitationRequest())
            getHIDInvitationUseCase.setParams(token, apikey)
            val flow = getHIDInvitationUseCase.execute()
            viewModelScope.launch {
                flow.collect { result ->
                    when (result) {
                        is ResultOf.Success -> {
                            val value = result.value
                            log(E, TAG, ">getInvitation")
                            invitationCodeStatus =
                                InvitationCodeStatus.Success(value.invitation.code)
                            accessHIDManager.submitInvitation(invitationCodeStatus.invitationCode
                                , object : AccessHIDManager.SubmitInvitationCallback {
                                    override fun onSubmitInvitationCompleted() {
                                        log(
                                            E,
                                            TAG,
                                            "SetupEndpoint OK ---> ENDPOINT UPDATE"
                                        )
                                        endPointUpdate()
                                    }

                                    // Credentials are checked again: if the manager holds them
                                    // despite the failure, the refresh still runs. Only otherwise
                                    // is the error published, with no refresh attempt.
                                    override fun onSubmitInvitationFailed(
                                        errorCode: String,
                                        message: String
                                    ) {
                                        if (accessHIDManager.userHasCredentials()) {
                                            endPointUpdate()
                                        } else {
                                            log(
                                                E,
                                                TAG,
                                                "SetupEndpoint Error"
                                            )
                                            invitationCodeStatus =
                                                InvitationCodeStatus.Error("",errorCode, message)
                                            hidInvitationLiveData.postValue(invitationCodeStatus)
                                        }
                                    }

                                })

                        }
                        is ResultOf.Failure -> {
                            errorManager(result.requestFailure)
                        }
                    }
                }
            }
        }


    }

    /**
     * Refresh success and failure both go to retrieveKeys, because the outcome is decided by
     * whether keys exist afterwards. Success passes empty strings, so an Error built later from
     * them carries no code or message.
     */
    @SuppressLint("LogNotTimber")

    //Intentamos actualizar el endpoint hasta 5 veces con 2 segundos de espera entre intentos.
    fun endPointUpdate() {
        log(E, TAG, "ENDPOINT UPDATE try number" + attempts)
        accessHIDManager.refresh(object : AccessHIDManager.RefreshCallback {
            override fun onRefreshSuccess() {
                log(E, TAG, "ENDPOINT UPDATE OK")
                retrieveKeys("", "")
            }

            override fun onRefreshFailed(errorCode: String, message: String) {
                log(E, TAG, "ENDPOINT UPDATE KO: " + message)
                /*   Esto debería contemplar dentro de sí mismo que no pueda reintentar si ya hay titulos
                        * */
                retrieveKeys(errorCode, message)
            }
        })
    }

    /**
     * Example: attempts is 0 and no key is found, so attempts becomes 1 and a retry runs after
     * 2000 ms; the round that raises it to 5 posts the stored Error instead. When a key is found,
     * keepTryingRefreshTSM is false and the Success is posted at once, whatever the count.
     */
    private fun manageRetryRefreshTSM() {
        attempts += 1
        if (keepTryingRefreshTSM) {
            if (attempts < 5) {
                viewModelScope.launch {
                    delay(2000L)
                    endPointUpdate()
                }
            } else {
                hidInvitationLiveData.postValue(invitationCodeStatus)
            }
        } else {
            hidInvitationLiveData.postValue(invitationCodeStatus)
        }
    }

    /**
     * Only the first key is read; a null first entry gives an empty card number and label and a
     * Success with an empty code. Any exception while reading keys is handled like having no keys
     * and enters the retry path.
     */
    private fun retrieveKeys(errorCode: String, message: String) {

        try {
            val userKeys: List<OrigoMobileKey?>? = accessHIDManager.getUserKeys()
            if (userKeys!=null){
                if (userKeys.isNotEmpty()) {
                    val firstKey: OrigoMobileKey? = userKeys[0]
                    cardNumberHid = firstKey?.cardNumber ?: ""
                    labelHid = firstKey?.label ?: ""
                    invitationCodeStatus = InvitationCodeStatus.Success(cardNumberHid)
                    keepTryingRefreshTSM = false
                    manageRetryRefreshTSM()
                } else {
                    invitationCodeStatus =
                        InvitationCodeStatus.Error("",errorCode, message)
                    keepTryingRefreshTSM = true
                    manageRetryRefreshTSM()
                }
            }


        } catch (e: Exception) {
            invitationCodeStatus =
                InvitationCodeStatus.Error("",errorCode, message)
            keepTryingRefreshTSM = true
            manageRetryRefreshTSM()
        }
    }

    /**
     * Publishes with setValue, so callers must be on the main thread; both callers run inside
     * viewModelScope collectors.
     */
    override fun errorManager(requestFailure: RequestFailure) {
        viewErrorBackendState.value = requestFailure

    }

    /**
     * Set only when retrieveKeys finds at least one key; reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cardNumberHid: String
    lateinit var labelHid: String

}
