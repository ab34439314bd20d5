/*
 * Wraps the credential use cases for the UI layer. Each request method subscribes to a use-case
 * stream and turns its result into a GenericDataResource, which it posts to a LiveData field that
 * the screen observes. Key creation, user lookup and advertisements each have their own LiveData.
 * In every handler, access-denied and login-required errors become errorNeedLogout resources, and
 * other errors become ERROR resources. BLE emission state lives in the companion object, so every
 * instance shares it: emitKey sets it before handing off to the use case, and onSaltoKeySuccess
 * clears it.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.controller.SendBannerMetrics
import com.cyritro.digitalcredential.api.data.KeysProvider
import com.cyritro.digitalcredential.api.data.error.CreateKeyError
import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.DigitalCredentialUseCase
import com.cyritro.templatesdk.domain.callback.DigitalCredentialCallback
import com.cyritro.templatesdk.domain.callback.EndBLECallback
import com.cyritro.templatesdk.domain.genericcases.GetUserInfoUseCase
import com.cyritro.templatesdk.domain.genericcases.SendMetricsUseCase
import com.cyritro.templatesdk.models.BannerList
import com.cyritro.templatesdk.models.Technology
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

import java.util.ArrayList

import org.json.JSONObject

/**
 * Implements DigitalCredentialCallback; its overrides update the shared BLE state and
 * liveDataSaltoKey.
 */
class DigitalCredentialViewModel(application: Application) : AndroidViewModel(application),
    DigitalCredentialCallback {
    var useCase: DigitalCredentialUseCase
    var userInfoUseCase: GetUserInfoUseCase
    /**
     * Last user returned by getUser; it is kept after a failed refresh so the ERROR resource can
     * still carry it.
     */
    var userInfo: UserInfo? = null
    /**
     * Key-creation outcome, written both by createKey's stream and by onSaltoKeyFailure; success
     * is SUCCESS with data 0.
     */
    var liveDataSaltoKey = MutableLiveData<GenericDataResource<Int>>()
    var liveDataBannerList = MutableLiveData<GenericDataResource<BannerList>>()
    var userLiveData: MutableLiveData<GenericDataResource<UserInfo>>
    var sendMetricsUseCase: SendMetricsUseCase

    init {
        // The two use cases each get the result of a separate DigitalCredentialApi.create call
        // made with the same retrieved key and application.
        val api = DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application), application)
        useCase = DigitalCredentialUseCase(api)
        userInfoUseCase = GetUserInfoUseCase(
            DigitalCredentialApi.create(
                GetApiKey.retrieveApiKey(application),
                application
            )
        )
        userLiveData = MutableLiveData()
        sendMetricsUseCase = SendMetricsUseCase(SendBannerMetrics(application))
    }

    fun isDeviceCompatible(context: Context): Boolean {
        return useCase.isDeviceCompatible(context)
    }

    override fun initHCE() {
    }

    fun getItemsForAdapter(context: Context): ArrayList<Technology?> {
        return useCase.getItemsForAdapter(context)
    }

    fun createKey(context: Context, provider: KeysProvider, forceKey: Boolean?) {
        useCase.createKey(provider, forceKey)
            .subscribe(
                {
                    // postValue may be called from any thread and delivers on the main thread; if
                    // several posts happen before delivery, observers see only the last one.
                    liveDataSaltoKey.postValue(
                        GenericDataResource(
                            Status.SUCCESS,
                            0,
                            null
                        )
                    )
                },
                { error: Throwable ->
                    LogCat.log(LogCat.LogType.E, TAG, "ERROR_CANCEL: " + error.message)
                    // Authorisation failures are singled out so the screen receives
                    // errorNeedLogout instead of a plain error.
                    if (error is CreateKeyError.AccessDenied || error is CreateKeyError.LoginRequired) {
                        liveDataSaltoKey.postValue(GenericDataResource.errorNeedLogout<Int>())
                    } else {
                        // Any other failure posts ERROR with no data, and the throwable's hash
                        // code as the third value.
                        liveDataSaltoKey.postValue(
                            GenericDataResource(
                                Status.ERROR,
                                null,
                                error.hashCode()
                            )
                        )
                    }
                })
    }

    fun getUser() {
        userInfoUseCase.getUser()
            .subscribe(
                { userInfo: UserInfo? ->
                    this.userInfo = userInfo
                    userLiveData.postValue(
                        GenericDataResource(
                            Status.SUCCESS,
                            this.userInfo,
                            null
                        )
                    )
                },
                { error: Throwable ->
                    LogCat.log(LogCat.LogType.E, TAG, "UserInfo_ERROR: " + error.message)
                    if (error is UserError.AccessDenied || error is UserError.LoginRequired) {
                        userLiveData.postValue(GenericDataResource.errorNeedLogout<UserInfo>())

                    } else {
                        // Non-auth failures still carry the cached user. If an earlier call stored
                        // user A and this one fails, observers get ERROR with A and 404; with no
                        // earlier success the data is null.
                        userLiveData.postValue(
                            GenericDataResource(
                                Status.ERROR,
                                this.userInfo,
                                404
                            )
                        )
                    }
                })
    }

    fun emitKey(provider: KeysProvider, callback: EndBLECallback) {
        // The shared flag is set before the use case starts, so any instance reading flagBLEiSEmit
        // sees the emission as running from this point on.
        setBLEisEmit(true)
        useCase.emitKey(provider, callback)
    }

    fun getAdvertisements() {
        useCase.advertisements
            .subscribe(
                { bannerList: BannerList? ->
                    liveDataBannerList.postValue(
                        GenericDataResource(
                            Status.SUCCESS,
                            bannerList,
                            null
                        )
                    )
                },
                { error: Throwable ->
                    LogCat.log(LogCat.LogType.E, TAG, "UserInfo_ERROR: $error")
                    if (error is GetAdvertisementsError.AccessDenied || error is GetAdvertisementsError.LoginRequired) {
                        liveDataBannerList.postValue(
                            GenericDataResource.errorNeedLogout<BannerList>()
                        )
                    } else {
                        // Unlike the other handlers, a non-auth failure here posts ERROR with
                        // neither data nor a code.
                        liveDataBannerList.postValue(
                            GenericDataResource(
                                Status.ERROR, null, null
                            )
                        )
                    }
                })
    }

    fun sendBannerMetrics(bannerId: String) {
        sendMetricsUseCase.sendMetrics(bannerId)
    }

    override fun onSaltoKeySuccess(key: JSONObject) {
        // A successful key ends the emission, clearing the shared flag and notifying liveBLEisEmit
        // observers.
        setBLEisEmit(false)
    }

    override fun onSaltoKeyFailure(errorCode: Int) {
        // Codes reported through the callback reuse liveDataSaltoKey, so its observers handle them
        // the same way as createKey errors.
        liveDataSaltoKey.postValue(GenericDataResource(Status.ERROR, null, errorCode))
    }

    fun initBLE(context: Context, callback: EndBLECallback) {
        // Ignores its context and reports the end straight back through the callback.
        callback.onBLEisEndCallback()
    }

    companion object {
        private val TAG: String = DigitalCredentialViewModel::class.java.simpleName

        /*
        Shared by all instances: whether a BLE emission is in progress,
        and the observable form of that state
         */
        var flagBLEiSEmit: Boolean = false
        val liveBLEisEmit: MutableLiveData<Boolean> = MutableLiveData()

        fun setBLEisEmit(bleIsEmit: Boolean) {
            // The flag is assigned synchronously while the LiveData update is only posted, so code
            // reading flagBLEiSEmit sees the new value before observers are notified.
            flagBLEiSEmit = bleIsEmit
            liveBLEisEmit.postValue(bleIsEmit)
        }

        const val HCE: Int = 0
        const val BLE: Int = 1
    }
}
