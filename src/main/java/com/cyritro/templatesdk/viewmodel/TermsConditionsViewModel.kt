/*
 * Sends the user's accepted terms of service to the credential API and reports the result on
 * liveDataUpdateTerms. On success, the UserInfo emitted by the use case is posted as data.
 * Access-denied and login-required errors post the need-logout resource, and any other error posts
 * ERROR with neither data nor code.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.TermsOfService
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialError
import com.cyritro.templatesdk.domain.TermsConditionsUseCase
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

import java.util.ArrayList

class TermsConditionsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Typed with a nullable UserInfo because the ERROR branch posts null as data.
     */
    val liveDataUpdateTerms = MutableLiveData<GenericDataResource<UserInfo?>>()
    var useCase = TermsConditionsUseCase(DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application),application))


    fun sendTerms(listTerms: ArrayList<TermsOfService>){
        useCase.sendTerms(listTerms)
            .subscribe({
                liveDataUpdateTerms.postValue(GenericDataResource(Status.SUCCESS,it,null))
            },{
                when(it){
                    is UpdateCredentialError.AccessDenied,is UpdateCredentialError.LoginRequired ->{
                        liveDataUpdateTerms.postValue(GenericDataResource.errorNeedLogout())
                    }
                    else ->
                        liveDataUpdateTerms.postValue(GenericDataResource(Status.ERROR,null,null))
                }
            })
    }
}
