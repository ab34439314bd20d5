/*
 * Sends an edited UserInfo through the profile use case and reports loading, success or error on
 * liveDataUpdateUser. getCountriesJson reads a bundled countries list into liveDataJsonCountries.
 * Both methods deliver their results through postValue.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.templatesdk.R
import com.cyritro.templatesdk.domain.CompleteProfileUseCase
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

class CompleteViewModel(application: Application) : AndroidViewModel(application) {
    var useCase = CompleteProfileUseCase(
        DigitalCredentialApi.create(
            GetApiKey.retrieveApiKey(application),
            application
        )
    )

    val liveDataJsonCountries = MutableLiveData<GenericDataResource<JSONArray>>()

    val liveDataUpdateUser = MutableLiveData<GenericDataResource<UserInfo>>()
    fun updateUser(userInfo: UserInfo) {
        // LOADING is posted before the call, so observers see it ahead of the SUCCESS or ERROR
        // that follows.
        liveDataUpdateUser.postValue(GenericDataResource(Status.LOADING, null, null))
        useCase.updateUser(userInfo)
            .subscribe({
                liveDataUpdateUser.postValue(GenericDataResource(Status.SUCCESS, it, null))
            }, {
                // Only AccessDenied leads to the need-logout resource; every other failure becomes
                // a plain ERROR with no data.
                if (it is UserError.AccessDenied)
                    liveDataUpdateUser.postValue(GenericDataResource.errorNeedLogout())
                else
                    liveDataUpdateUser.postValue(GenericDataResource(Status.ERROR, null, null))
            })
    }

    /**
     * Runs on the caller's thread and reads the whole raw resource before parsing it.
     */
    fun getCountriesJson(context: Context) {
        val source = context.resources.openRawResource(R.raw.countries).source().buffer()
        // use closes the buffered source even when reading throws.
        val countries: String = source.use {
            val buffer = Buffer()
            it.readAll(buffer)
            buffer.readString(StandardCharsets.UTF_8)
        }

        // A malformed file or a missing countries key throws JSONException to the caller, and no
        // ERROR resource is posted.
        val json = JSONObject(countries)
        val array = json.getJSONArray("countries")
        liveDataJsonCountries.postValue(GenericDataResource(Status.SUCCESS, array, null))
    }
}
