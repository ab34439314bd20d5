/*
 * Loads QR keys for a chosen provider and reports the request's progress through one LiveData. It
 * posts LOADING when the request starts. It then posts SUCCESS with the key list, errorNeedLogout
 * for access-denied or login-required failures, or ERROR with code 0 otherwise.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.GetQRKeysError
import com.cyritro.digitalcredential.api.data.qr.QRProviders
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.GetQrKeysUseCase
import com.cyritro.templatesdk.models.QRKey
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

import java.util.ArrayList

class GetQRKeysViewModel(application: Application) : AndroidViewModel(application) {
    var getQrKeysUseCase: GetQrKeysUseCase
    /**
     * Exposed only through getLiveQrKeys, which returns this same mutable instance.
     */
    private val liveQrKeys = MutableLiveData<GenericDataResource<ArrayList<QRKey>>>()

    init {
        getQrKeysUseCase = GetQrKeysUseCase(
            DigitalCredentialApi.create(
                GetApiKey.retrieveApiKey(application),
                application
            )
        )
    }

    fun getLiveQrKeys(): MutableLiveData<GenericDataResource<ArrayList<QRKey>>> {
        return liveQrKeys
    }

    fun getQrKeys(provider: QRProviders) {
        // Posted before subscribing so observers can show progress. Because postValue keeps only
        // the latest pending value, a fast result may replace LOADING before it is delivered.
        liveQrKeys.postValue(GenericDataResource(Status.LOADING, null, null))
        getQrKeysUseCase.getQrKeys(provider)
            .subscribe(
                { qrKeys: ArrayList<QRKey>? ->
                    liveQrKeys.postValue(
                        GenericDataResource(
                            Status.SUCCESS,
                            qrKeys,
                            null
                        )
                    )
                },
                { error: Throwable ->
                    LogCat.log(LogCat.LogType.E, TAG, "Error Get QRKeys: " + error.message)
                    // Authorisation errors are singled out so observers receive errorNeedLogout
                    // rather than a plain error.
                    if (error is GetQRKeysError.AccessDenied || error is GetQRKeysError.LoginRequired) {
                        liveQrKeys.postValue(GenericDataResource.errorNeedLogout<ArrayList<QRKey>>())
                    } else {
                        // Every other failure posts ERROR with no data and code 0, so observers
                        // cannot tell causes apart from this value.
                        liveQrKeys.postValue(
                            GenericDataResource(
                                Status.ERROR,
                                null,
                                0
                            )
                        )
                    }
                })
    }

    companion object {
        private val TAG = GetQRKeysViewModel::class.java.simpleName
    }
}
