/*
 * Sends a GDPR cancellation with a user-given reason through the use case and publishes the
 * outcome on liveDataPostCancel for observers.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.CancelDataAssignmentError
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.CancelGdprUseCase
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

class CancelGdprViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private val TAG = CancelGdprViewModel::class.simpleName
    }

    /**
     * Success carries data 0. AccessDenied or LoginRequired errors post the need-logout resource,
     * and any other error posts ERROR with null data and 0 as the third value.
     */
    val liveDataPostCancel = MutableLiveData<GenericDataResource<Int>>()
    /**
     * Built once per ViewModel with the API key read from the application.
     */
    var useCase = CancelGdprUseCase(
        DigitalCredentialApi.create(
            GetApiKey.retrieveApiKey(application),
            application
        )
    )

    /**
     * The subscription is not stored, and postValue is used so the callbacks may run on any
     * thread.
     */
    fun postCancelGdpr(reason: String) {
        useCase.cancelGdpr(reason)
            .subscribe({
                liveDataPostCancel.postValue(GenericDataResource(Status.SUCCESS, 0, null))
            }, {
                LogCat.log(LogCat.LogType.E, TAG, "ERROR_CANCEL: ${it.message}")
                if (it is CancelDataAssignmentError.AccessDenied || it is CancelDataAssignmentError.LoginRequired)
                    liveDataPostCancel.postValue(GenericDataResource.errorNeedLogout())
                else
                    liveDataPostCancel.postValue(GenericDataResource(Status.ERROR, null, 0))
            })
    }
}
