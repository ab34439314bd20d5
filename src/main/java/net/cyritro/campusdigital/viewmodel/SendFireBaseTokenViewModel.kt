/*
 * Sends a push token to the backend through SendFirebaseTokenUseCase and publishes the outcome in
 * sendTokenLiveData, while isSend keeps the last success value. No loading state is posted, so
 * observers see only success or error.
 */
package net.cyritro.campusdigital.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.viewmodelUsecase.SendFirebaseTokenUseCase
import net.cyritro.campusdigital.view.utils.LogCat

class SendFireBaseTokenViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        private val TAG = SendFireBaseTokenViewModel::class.java.simpleName
    }
    var isSend = false
    var sendFireBaseUseCase = SendFirebaseTokenUseCase(RetrofitApiUtil.getInstance())
    var sendTokenLiveData: MutableLiveData<GenericDataResult<Boolean, SendFireBaseTokenError>> = MutableLiveData()

    fun sendToken(fireBaseToken: String) {

        // The use case must return a non-null source for the !! to pass.
        sendFireBaseUseCase.sendFireBaseToken(fireBaseToken)!!.subscribe({
            isSend = it
            sendTokenLiveData.postValue(GenericDataResult.success(it))
        }, {
            // The error is published before it is logged, and isSend keeps its previous value on
            // failure. The cast requires a SendFireBaseTokenError.
            sendTokenLiveData.postValue(GenericDataResult.error(it as SendFireBaseTokenError))
            it.message?.let {
                LogCat.log(LogCat.LogType.E, TAG,"Send_Token_Error: $it")
            }
        })
    }

    /**
     * Always builds a SendFireBaseTokenViewModel whatever modelClass asks for.
     */
    class SendFireBaseTokenFactory(private val application: Application): ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SendFireBaseTokenViewModel(application) as T
        }
    }

}
