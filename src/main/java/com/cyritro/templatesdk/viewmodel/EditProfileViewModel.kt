/*
 * Backs the profile edit screen: it loads the user once, sends updates through EditProfileUseCase,
 * and parses a bundled countries list. Each outcome is posted as a GenericDataResource to its own
 * LiveData. Both network calls map access-denied and login-required errors to errorNeedLogout and
 * other errors to ERROR. getUser caches the loaded user in userInfo and skips the request once
 * that cache is set.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UpdateCredentialError
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.domain.EditProfileUseCase
import com.cyritro.templatesdk.domain.genericcases.GetUserInfoUseCase
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

import java.nio.charset.StandardCharsets

import okio.Buffer
import okio.buffer
import okio.source

import org.json.JSONArray
import org.json.JSONObject

class EditProfileViewModel(application: Application) : AndroidViewModel(application) {
    var userInfo: UserInfo? = null
    var useCase: EditProfileUseCase
    var userInfoUseCase: GetUserInfoUseCase
    /**
     * Exposed only through getLiveDataJsonCountries.
     */
    private val liveDataJsonCountries = MutableLiveData<GenericDataResource<JSONArray>>()
    var updateUserLiveData: MutableLiveData<GenericDataResource<UserInfo>>
    var userLiveData: MutableLiveData<GenericDataResource<UserInfo>>

    init {
        val api = DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application), application)
        updateUserLiveData = MutableLiveData()
        userInfoUseCase = GetUserInfoUseCase(
            DigitalCredentialApi.create(
                GetApiKey.retrieveApiKey(application),
                application
            )
        )
        useCase = EditProfileUseCase(application, api)
        userLiveData = MutableLiveData()
    }

    fun getLiveDataJsonCountries(): MutableLiveData<GenericDataResource<JSONArray>> {
        return liveDataJsonCountries
    }

    fun getCountriesJson(context: Context) {
        // Reads the raw resource synchronously on the calling thread; use closes the okio source,
        // and with it the resource stream, even if reading fails.
        val iS = context.resources.openRawResource(R.raw.countries)
        val bufferedSource = iS.source().buffer()
        val buffer = Buffer()
        bufferedSource.use { it.readAll(buffer) }
        // The whole file is decoded as UTF-8 and parsed at once. Invalid JSON or a missing
        // "countries" key throws JSONException out of this method rather than posting an error.
        val obj = JSONObject(buffer.readString(StandardCharsets.UTF_8))
        liveDataJsonCountries.postValue(
            GenericDataResource(
                Status.SUCCESS,
                obj.getJSONArray("countries"), null
            )
        )
    }

    fun updateUser(userInfo: UserInfo) {
        // LOADING is posted first so observers can show progress until the stream completes.
        updateUserLiveData.postValue(GenericDataResource(Status.LOADING, null, null))
        // The success lambda's parameter shadows the argument, so the posted user is the one the
        // use case returns; the cached userInfo field is not refreshed here.
        useCase.updateUser(userInfo)
            .subscribe(
                { userInfo: UserInfo? ->
                    updateUserLiveData.postValue(
                        GenericDataResource(
                            Status.SUCCESS,
                            userInfo, null
                        )
                    )
                },
                { error: Throwable ->
                    if (error is UpdateCredentialError.AccessDenied || error is UpdateCredentialError.LoginRequired) {
                        updateUserLiveData.postValue(GenericDataResource.errorNeedLogout<UserInfo>())
                    } else {
                        // Non-auth failures post ERROR with no data or code.
                        updateUserLiveData.postValue(GenericDataResource(Status.ERROR, null, null))
                    }
                })
    }

    fun getUser() {
        // Once a user has been stored, later calls return without posting, so observers keep
        // whatever userLiveData already holds. A null success result leaves the cache empty, and
        // the next call fetches again.
        if (userInfo == null) {
            userInfoUseCase.getUser()
                .subscribe(
                    { userInfo: UserInfo? ->
                        LogCat.log(LogCat.LogType.D, TAG, "getUser: $userInfo")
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
                        LogCat.log(LogCat.LogType.E, TAG, "UserInfo_ERROR: $error")
                        if (error is UserError.AccessDenied || error is UserError.LoginRequired) {
                            userLiveData.postValue(GenericDataResource.errorNeedLogout<UserInfo>())
                        } else {
                            // Posts ERROR with 404 and whatever userInfo holds at that moment.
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
    }

    companion object {
        private val TAG = EditProfileViewModel::class.java.simpleName
    }
}
