/*
 * Backs onboarding with two independent requests to the credential API: updating the credential
 * status and loading the user's info. Each method subscribes to its use case and turns the result
 * or error into a GenericDataResource posted on its own LiveData. Access-denied and login-required
 * errors map to GenericDataResource.errorNeedLogout(). getUser caches the loaded UserInfo in
 * userInfo so later calls skip the network.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialStatusError
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.OnBoardingMainUseCase
import com.cyritro.templatesdk.domain.genericcases.GetUserInfoUseCase
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

import org.json.JSONObject

class OnBoardingMainViewModel(application: Application) : AndroidViewModel(application) {

    companion object{
        private val TAG: String  = OnBoardingMainViewModel::class.java.simpleName
    }
    var userInfo: UserInfo?= null
    var updateCredentialStatusLiveData = MutableLiveData<GenericDataResource<JSONObject>>()
    var useCase = OnBoardingMainUseCase(DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application),application))
    var userLiveData = MutableLiveData<GenericDataResource<UserInfo>>()
    /**
     * A second DigitalCredentialApi is created here from the same API key, separate from the one
     * given to useCase.
     */
    var userInfoUseCase = GetUserInfoUseCase(DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application),application))

    fun updateCredentialStatus(){
        useCase.updateCredentialStatus()
            .subscribe({
                updateCredentialStatusLiveData.postValue(GenericDataResource(Status.SUCCESS,null,null))
            },{
                LogCat.log(type = LogCat.LogType.E, tag = TAG, message = "ERROR_UPDATE_STATUS: ${it.message}")
                // Access-denied and login-required go to the need-logout resource; every other
                // error becomes ERROR with no data and code 0.
                when(it){
                    is UpdateCredentialStatusError.AccessDenied,is UpdateCredentialStatusError.LoginRequired ->{
                        updateCredentialStatusLiveData.postValue(GenericDataResource.errorNeedLogout())
                    }
                    else ->
                        updateCredentialStatusLiveData.postValue(GenericDataResource(Status.ERROR,null,0))
                }
            })
    }

    fun getUser(){
        // Once a load has succeeded, later calls do nothing and observers keep the last posted
        // value. Two calls made before the first answer both start a request, because userInfo is
        // set only on success.
        if (userInfo==null) {
            userInfoUseCase.getUser()
                .subscribe({ userInfo ->
                    LogCat.log(
                        type = LogCat.LogType.D,
                        tag = TAG,
                        message = userInfo.toString()
                    )
                    this.userInfo = userInfo
                    userLiveData.postValue(
                        GenericDataResource(Status.SUCCESS, this.userInfo, null)
                    )
                }, {
                    LogCat.log(type = LogCat.LogType.E, tag = TAG, message = "UserInfo_ERROR $it")
                    // On other errors the resource carries this.userInfo, normally still null here
                    // because the guard only requests when nothing is cached, plus code 404.
                    when (it) {
                        is UserError.AccessDenied, is UserError.LoginRequired -> {
                            userLiveData.postValue(GenericDataResource.errorNeedLogout())
                        }
                        else ->
                            userLiveData.postValue(
                                GenericDataResource(Status.ERROR, this.userInfo, 404)
                            )
                    }
                })
        }
    }
}
