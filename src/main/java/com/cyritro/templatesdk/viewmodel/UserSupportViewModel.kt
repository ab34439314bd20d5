/*
 * Gives the support screen two separate request flows, one that lists the request types and one
 * that sends a request. Both use one use case whose API client is built with the view model. Each
 * flow writes only its own LiveData, which the screen observes through the read-only getters. A
 * failure is logged and posted as ERROR, with neither data nor a code.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.UserSupportUseCase
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.models.UserSupportOptionsModel
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

/**
 * Loads the support request types and sends a support request; each posts LOADING, then its
 * result.
 */
class UserSupportViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The stored idp key is read once, when the view model is built, so a key saved later does not
     * reach this instance.
     */
    private val useCase = UserSupportUseCase(
        DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application), application)
    )
    private val liveDataGetRequest = MutableLiveData<GenericDataResource<List<UserSupportOptionsModel>>>()
    private val liveDataSendRequest = MutableLiveData<GenericDataResource<Boolean>>()

    fun getLiveDataGetRequest(): LiveData<GenericDataResource<List<UserSupportOptionsModel>>> = liveDataGetRequest

    fun getLiveDataSendRequest(): LiveData<GenericDataResource<Boolean>> = liveDataSendRequest

    fun getRequest() {
        // postValue can be called from any thread. If several posts land before the main thread
        // runs, observers see only the last one, so LOADING may never show.
        liveDataGetRequest.postValue(GenericDataResource(Status.LOADING, null, null))
        useCase.getRequestTypes().subscribe({
            liveDataGetRequest.postValue(GenericDataResource(Status.SUCCESS, it, null))
        }, {
            LogCat.log(LogCat.LogType.E, TAG, "GET_REQUEST_TYPES: $it")
            // The code stays null, so the screen sees every failure alike and never gets the
            // logout code from here.
            liveDataGetRequest.postValue(GenericDataResource(Status.ERROR, null, null))
        })
    }

    fun sendRequest(context: Context, userInfo: UserInfo, subject: String, description: String, requestTypeId: String) {
        liveDataSendRequest.postValue(GenericDataResource(Status.LOADING, null, null))
        useCase.sendRequestType(context, userInfo, description, subject, requestTypeId).subscribe({
            liveDataSendRequest.postValue(GenericDataResource(Status.SUCCESS, it, null))
        }, {
            LogCat.log(LogCat.LogType.E, TAG, "SEND_REQUEST: $it")
            liveDataSendRequest.postValue(GenericDataResource(Status.ERROR, null, null))
        })
    }

    companion object {
        private val TAG = UserSupportViewModel::class.java.simpleName
    }
}
