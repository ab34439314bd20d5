/*
 * Fetches the current user and publishes the outcome on a LiveData, first as loading and then as
 * success or error. The use case is built once, in init, on an API client created from the key
 * that GetApiKey reads for the application. The nested factory lets a ViewModelProvider build this
 * view model from an Application.
 */
package net.cyritro.campusdigital.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.data.error.UserError
import com.cyritro.templatesdk.models.UserInfo
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.cyritro.campusdigital.domain.usecase.GetUserInfoUseCase
import net.cyritro.campusdigital.view.utils.LogCat

class UserInfoViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private val TAG = UserInfoViewModel::class.java.simpleName
    }

    var userInfoUseCase: GetUserInfoUseCase
    var userInfo: UserInfo? = null
    var userLiveData: MutableLiveData<GenericDataResult<UserInfo, UserError>> = MutableLiveData()

    init {
        val digitalCredentialApi =
            DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application), application)
        userInfoUseCase = GetUserInfoUseCase(digitalCredentialApi)
    }

    fun getUser() {
        // Loading is posted before the request starts, so observers can show progress until the
        // result replaces it.
        userLiveData.postValue(GenericDataResult.loading())
        userInfoUseCase.getUser()
            .subscribe({ user ->
                userInfo = user
                userLiveData.postValue(GenericDataResult.success(user))
            }, { error ->
                userLiveData.postValue(GenericDataResult.error(error as UserError))
                error.message?.let {
                    LogCat.log(LogCat.LogType.E, TAG, "UserInfo_ERROR: $it")
                }
            })
    }

    class UserInfViewModelFactory(private val application: Application) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory returns a UserInfoViewModel whatever class is
            // asked for.
            return UserInfoViewModel(application) as T
        }
    }
}
