/*
 * Loads messages and banners and reports a message as viewed, publishing each request's progress
 * through its own LiveData of GenericDataResult. Each request method first posts a loading result,
 * then subscribes to a use case and posts success or error from the callbacks. postValue is used
 * throughout, so callbacks on any thread can publish. A successful message load is converted and
 * kept in messagesDataResponse, which getMessageDataResponse returns, so that getter depends on
 * getMessage having succeeded first.
 */
package net.cyritro.campusdigital.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyritro.digitalcredential.api.DigitalCredentialApi
import com.cyritro.digitalcredential.api.controller.SendBannerMetrics
import com.cyritro.digitalcredential.api.data.error.GetAdvertisementsError
import com.cyritro.templatesdk.domain.genericcases.SendMetricsUseCase
import com.cyritro.templatesdk.models.BannerList
import com.cyritro.templatesdk.viewmodel.utils.GetApiKey
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.data.message.GetMessagesDataResponse
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetBannerListUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetMessageUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.SendMessageViewedUseCase
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.TransformObjectMessage

class MessageViewModel(application: Application):AndroidViewModel(application) {

    companion object {
        private val TAG = MessageViewModel::class.java.simpleName
    }

    /**
     * Messages and view marks go through the app's Retrofit client, while banners go through
     * DigitalCredentialApi built with the retrieved API key.
     */
    private val api = RetrofitApiUtil.getInstance()
    private val libraryApi = DigitalCredentialApi.create(GetApiKey.retrieveApiKey(application), application)
    /**
     * Public and mutable, so replacing a use case changes the source used by every later request.
     */
    var messageUseCase: GetMessageUseCase = GetMessageUseCase(api)
    var bannerUseCase: GetBannerListUseCase = GetBannerListUseCase(libraryApi)
    var sendMessageViewedUseCase: SendMessageViewedUseCase = SendMessageViewedUseCase(api)
    private val sendMetricsUseCase = SendMetricsUseCase(SendBannerMetrics(application))
    var sendMessageViewedLiveData: MutableLiveData<GenericDataResult<Boolean, MarkAsViewedError>> = MutableLiveData()
    var messageLiveData: MutableLiveData<GenericDataResult<MessagesDataResponse, GetMessagesError>> = MutableLiveData()
    var bannerListLiveData: MutableLiveData<GenericDataResult<BannerList, GetAdvertisementsError>> = MutableLiveData()
    /**
     * Holds the last banner list that loaded successfully. It stays null until then and is not
     * cleared when a later load fails.
     */
    var bannerList:BannerList? = null
    /**
     * Holds the Boolean from the last successful view report and is reset to false when a report
     * fails.
     */
    var messageViewIsSend = false
    /**
     * Assigned only in transformMessageToMessageModel, so reading it before a successful load
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var messagesDataResponse: MessagesDataResponse

    fun getMessage(){
        // The loading state is posted before subscribing, so observers see progress before any
        // result arrives.
        messageLiveData.postValue(GenericDataResult.loading())
        // The use case must return a non-null source, because !! throws on null.
        messageUseCase.getMessage()!!.subscribe({
            // Must run before the post below, because the success result carries the field this
            // call assigns.
            transformMessageToMessageModel(it)
            messageLiveData.postValue(GenericDataResult.success(messagesDataResponse))
        }, {
            it.message?.let {
                LogCat.log(LogCat.LogType.E, TAG,"Message_ERROR: $it")
            }
            // The error handler expects the use case to fail with a GetMessagesError, since the
            // cast throws for any other Throwable.
            messageLiveData.postValue(GenericDataResult.error(it as GetMessagesError))
        })
    }

    /**
     * The entity list is converted with the flag false and the second list with true, so later
     * code can tell the two sources apart.
     */
    private fun transformMessageToMessageModel(data: GetMessagesDataResponse){

        messagesDataResponse = MessagesDataResponse(
            entityMessages = TransformObjectMessage.listLibraryMessageToListMessageModel(data.entityMessages, false),
            santanderMessages = TransformObjectMessage.listLibraryMessageToListMessageModel(data.santanderMessages, true)
            )
    }

    fun getMessageDataResponse():MessagesDataResponse{
        return messagesDataResponse
    }

    fun getBannerList(){
        bannerListLiveData.postValue(GenericDataResult.loading())
        bannerUseCase.getAdvertisements()!!.subscribe({
            // Cached before posting, so bannerList is already updated when observers react to the
            // success.
            bannerList = it
            bannerListLiveData.postValue(GenericDataResult.success(it))
        }, {
            it.message?.let {
                LogCat.log(LogCat.LogType.E, TAG,"Advertisement_ERROR: $it")
            }
            bannerListLiveData.postValue(GenericDataResult.error(it as GetAdvertisementsError))
        })
    }

    fun sendMessageViewed(messageId: String) {
        sendMessageViewedLiveData.postValue(GenericDataResult.loading())
        sendMessageViewedUseCase.sendMessageViewed(messageId).subscribe({
            messageViewIsSend = it
            sendMessageViewedLiveData.postValue(GenericDataResult.success(it))
        }, {
            // Cleared here so that a failure never leaves an earlier true in place.
            messageViewIsSend = false
            it.message?.let {
                LogCat.log(LogCat.LogType.E, TAG,"SendMessageViewed_ERROR: $it")
            }
            sendMessageViewedLiveData.postValue(GenericDataResult.error(it as MarkAsViewedError))
        })
    }

    /**
     * Posts no LiveData and subscribes to nothing, so the outcome of the metrics call is not
     * tracked by this view model.
     */
    fun sendBannerMetrics(bannerId: String){
        sendMetricsUseCase.sendMetrics(bannerId)
    }

    /**
     * Ignores modelClass and always builds a MessageViewModel, so callers must request that class
     * for the unchecked cast to hold.
     */
    class GetMessageViewModelFactory(private val application: Application): ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MessageViewModel(application) as T
        }
    }
}
