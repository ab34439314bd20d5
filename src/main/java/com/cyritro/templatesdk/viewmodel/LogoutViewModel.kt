/*
 * Runs a logout request against the credential API and reports the outcome through logoutLiveData
 * as a GenericDataResource. doLogout subscribes to the use case and posts a SUCCESS resource with
 * no data when it completes, or an ERROR resource carrying the LogoutError when it fails. The
 * subscription is kept in a CompositeDisposable that onCleared disposes.
 */
package com.cyritro.templatesdk.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.LogoutError
import com.cyritro.digitalcredential.config.LogCat
import com.cyritro.templatesdk.domain.DoLogoutUseCase
import com.cyritro.templatesdk.viewmodel.utils.GenericDataResource
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import com.cyritro.templatesdk.viewmodel.utils.Status

import io.reactivex.disposables.CompositeDisposable

class LogoutViewModel(application: Application) : AndroidViewModel(application) {


    var logoutUseCase = DoLogoutUseCase(DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application),application))

    companion object{
        private val TAG: String  = LogoutViewModel::class.java.simpleName
    }

    val logoutLiveData = MutableLiveData<GenericDataResource<LogoutError>>()

    private val disposables = CompositeDisposable()

    /**
     * Each logout request is tracked in the view model's CompositeDisposable, which is disposed
     * when the view model is cleared.
     */
    fun doLogout(){
        disposables.add(
            logoutUseCase.logout().subscribe({
                logoutLiveData.postValue(GenericDataResource(Status.SUCCESS,null,null))
            },{
                // Only a LogoutError is logged and posted, with code 404; any other throwable
                // matches no branch, so observers receive nothing for it.
                when(it){
                    is LogoutError -> {
                        LogCat.log(type = LogCat.LogType.E, tag = TAG, message = "Logout_ERROR: $it")
                        logoutLiveData.postValue(GenericDataResource(Status.ERROR,it,404))
                    }
                }
            })
        )
    }

    override fun onCleared() {
        // Disposing here drops an unfinished logout subscription, so its callbacks no longer post
        // after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }

}
