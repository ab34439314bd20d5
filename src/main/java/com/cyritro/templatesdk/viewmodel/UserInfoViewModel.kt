/*
 * Loads the user's info once, caches it in userInfo and publishes it on userLiveData; rewriteUser
 * replaces the cached value locally and forceGetUser clears it to reload. userLiveData is created
 * inside getUser, so getUser must run before anything reads it or calls rewriteUser, or the
 * lateinit access throws.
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

class UserInfoViewModel(application: Application) : AndroidViewModel(application) {

    companion object{
        private val TAG: String  = UserInfoViewModel::class.java.simpleName
    }
    var userInfo: UserInfo?= null
    lateinit var userLiveData: MutableLiveData<GenericDataResource<UserInfo>>
    var userInfoUseCase = GetUserInfoUseCase(DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application),application))

    fun getUser(){
        if (userInfo==null) {
            // A fresh LiveData is made on each real load, so after forceGetUser observers must
            // attach to the new instance; those on the old one get no further updates.
            userLiveData = MutableLiveData()
            userInfoUseCase.getUser()
                .subscribe({ userInfo ->
                    this.userInfo = userInfo
                    userLiveData.postValue(
                        GenericDataResource(Status.SUCCESS, this.userInfo, null)
                    )
                }, {
                    LogCat.log(type = LogCat.LogType.E, tag = TAG, message = "UserInfo_ERROR: $it")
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

    /**
     * Posts the given user as SUCCESS without contacting the API. Because userInfo is now
     * non-null, a later getUser is skipped.
     */
    fun rewriteUser(userInfo: UserInfo){
        this.userInfo = userInfo
        userLiveData.postValue(
            GenericDataResource(Status.SUCCESS, userInfo, null)
        )
    }
    fun forceGetUser() {
        this.userInfo = null
        getUser()
    }
}
