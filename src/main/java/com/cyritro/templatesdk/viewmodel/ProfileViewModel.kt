/*
 * Loads the user's info for the profile screen and exposes it through userLiveData, caching it in
 * userInfo so that only the first successful load reaches the API. Errors are logged and mapped:
 * access-denied or login-required post the need-logout resource, and any other failure posts ERROR
 * with code 404.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.genericcases.GetUserInfoUseCase
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

class ProfileViewModel(application: Application) : AndroidViewModel(application) {

    companion object{
        private val TAG: String  = ProfileViewModel::class.java.simpleName
    }
    var userInfo: UserInfo?= null
    val context = application
    var userLiveData = MutableLiveData<GenericDataResource<UserInfo>>()
    var userInfoUseCase = GetUserInfoUseCase(DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application),application))

    fun getUser(){
        // While userInfo is non-null the call posts nothing new; a retry after an error does
        // request again, because failure leaves the cache null.
        if (userInfo==null) {
            userInfoUseCase.getUser()
                .subscribe({ userInfo ->
                    LogCat.log(
                        type = LogCat.LogType.D,
                        tag = TAG,
                        message = userInfo.toString()
                    )
                    this.userInfo = userInfo
                    // postValue hands the value to the main thread, so this works whichever thread
                    // the use case calls back on.
                    userLiveData.postValue(
                        GenericDataResource(Status.SUCCESS, this.userInfo, null)
                    )
                }, {
                    LogCat.log(type = LogCat.LogType.E, tag = TAG, message = "UserInfo_ERROR $it")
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
