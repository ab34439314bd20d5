/*
 * Loads the data shown by the home screen widgets. Three fixed widgets (credential, debts, hid)
 * each have one LiveData and one loader. Web widgets can be any number and are identified by a
 * string key; each key gets its own LiveData, which is found or created on demand in
 * widgetWebLiveDataList. Each loader subscribes to a use case stream, posts a success or error
 * result, and logs the error message if there is one. All subscriptions share one
 * CompositeDisposable, which is disposed in onCleared.
 */
package net.cyritro.campusdigital.viewmodel.home.widgets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetCredentialUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetDebtsUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetHidUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetWebUseCase
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.mapper.WidgetWebErrorMapper.toWidgetWebErrorWithKey
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.models.widgets.web.WidgetWebErrorWithKey
import net.cyritro.campusdigital.models.widgets.web.WidgetWebLiveDataWithKey
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.viewmodel.GenericDataResult
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class WidgetsViewModel : ViewModel() {

    companion object {
        private val TAG = WidgetsViewModel::class.java.simpleName
    }

    private val api = RetrofitApiUtil.getInstance()

    /**
     * Only the web widget use case uses this services instance; the other three use cases use the
     * Retrofit api.
     */
    private val serviceApi = CampusDigitalServices.getInstance()

    private var widgetCredentialUseCase = GetWidgetCredentialUseCase(api)
    private var widgetDebtsUseCase = GetWidgetDebtsUseCase(api)
    private var widgetHidUseCase = GetWidgetHidUseCase(api)
    private var widgetWebUseCase = GetWidgetWebUseCase(serviceApi)

    private val compositeDisposable = CompositeDisposable()

    val widgetCredential =
        MutableLiveData<GenericDataResult<WidgetsCredential, GetWidgetCredentialError>>()
    val widgetDebts =
        MutableLiveData<GenericDataResult<WidgetsDebtsData, GetWidgetDebtsError>>()
    val widgetHid =
        MutableLiveData<GenericDataResult<WidgetsHidData, GetWidgetHidError>>()
    /**
     * A list rather than a map, so each lookup scans every entry; entries created through
     * getWidgetWebLiveData are unique per key.
     */
    val widgetWebLiveDataList = arrayListOf<WidgetWebLiveDataWithKey>()

    /**
     * Nothing is posted before the result arrives, so observers keep the previous value until the
     * request ends; the error branch casts the throwable to GetWidgetCredentialError.
     */
    fun getWidgetCredential() {
        compositeDisposable.add(widgetCredentialUseCase.getWidgetCredential()
                .subscribe(
                        {
                            widgetCredential.postValue(GenericDataResult.success(it))
                        },
                        {
                            widgetCredential.postValue(GenericDataResult.error(it as GetWidgetCredentialError))
                            it.message?.let { message ->
                                LogCat.log(LogCat.LogType.E,
                                        TAG,
                                        "Error Widgets: $message")
                            }
                        }))
    }

    /**
     * Works like getWidgetCredential, but the failure is cast to GetWidgetDebtsError and posted to
     * widgetDebts.
     */
    fun getWidgetDebts() {
        compositeDisposable.add(widgetDebtsUseCase.getWidgetDebts()
                .subscribe(
                        {
                            widgetDebts.postValue(GenericDataResult.success(it))
                        },
                        {
                            widgetDebts.postValue(GenericDataResult.error(it as GetWidgetDebtsError))
                            it.message?.let { message ->
                                LogCat.log(LogCat.LogType.E,
                                        TAG,
                                        "Error Widgets: $message")
                            }
                        }))
    }

    /**
     * Works like getWidgetCredential, but the failure is cast to GetWidgetHidError and posted to
     * widgetHid.
     */
    fun getWidgetHid() {
        compositeDisposable.add(widgetHidUseCase.getWidgetHid()
                .subscribe(
                        {
                            widgetHid.postValue(GenericDataResult.success(it))
                        },
                        {
                            widgetHid.postValue(GenericDataResult.error(it as GetWidgetHidError))
                            it.message?.let { message ->
                                LogCat.log(LogCat.LogType.E,
                                        TAG,
                                        "Error Widgets: $message")
                            }
                        }))
    }

    /**
     * The LiveData is looked up when the result arrives, not at subscribe time. If the list was
     * cleared in between, a new LiveData is registered and gets the result, and observers of the
     * old one see nothing.
     */
    fun getWidgetWeb(widgetKey:String) {
        compositeDisposable.add(widgetWebUseCase.getWidgetWeb(widgetKey)
                .subscribe(
                        {
                            // Wrapping the payload with its key lets an observer tell widgets
                            // apart, e.g. key "news" posts WidgetWebDataWithKey("news", payload).
                            getWidgetWebLiveData(widgetKey)?.postValue(GenericDataResult.success(WidgetWebDataWithKey(widgetKey,it)))

                        },
                        {
                            // Unlike the fixed widgets, there is no cast here; the mapper turns
                            // any throwable into an error that carries the key.
                            getWidgetWebLiveData(widgetKey)?.postValue(GenericDataResult.error(toWidgetWebErrorWithKey(it, widgetKey)))
                            it.message?.let { message ->
                                LogCat.log(LogCat.LogType.E,
                                        TAG,
                                        "Error Widgets: $message")
                            }
                        }))
    }

    private fun addWidgetWebLiveDataToList(widgetKey:String) : MutableLiveData<GenericDataResult<WidgetWebDataWithKey, WidgetWebErrorWithKey>> {
        // The LiveData starts with no value, so an observer gets nothing until getWidgetWeb posts
        // a result.
        val newWidgetWebData = WidgetWebLiveDataWithKey(MutableLiveData(), widgetKey)
        widgetWebLiveDataList.add(newWidgetWebData)
        return newWidgetWebData.mutableWidgetWebLiveData
    }

    // Returns the live data registered for the key, creating and registering it if absent
    fun getWidgetWebLiveData(widgetKey:String) : MutableLiveData<GenericDataResult<WidgetWebDataWithKey, WidgetWebErrorWithKey>>  {
        var widgetWebData : WidgetWebLiveDataWithKey? = null
        // The loop does not stop at the first match, so if the list held duplicates the last one
        // would win: for [a, b, a'] and key a the result is a'.
        for (widget:WidgetWebLiveDataWithKey in widgetWebLiveDataList) {
            if (widget.widgetKey == widgetKey) widgetWebData = widget
        }
        // Calling this with a new key has a side effect: it adds an entry to the list, so
        // observing a key registers it.
        return widgetWebData?.mutableWidgetWebLiveData ?: addWidgetWebLiveDataToList(widgetKey)
    }

    /**
     * Dropping the entries does not detach observers from the old LiveData instances; later
     * results for the same keys go to newly created ones.
     */
    fun clearWidgetWebLiveDataList() {
        widgetWebLiveDataList.clear()
    }

    override fun onCleared() {
        // dispose() cancels all pending loads; after this the container also disposes anything
        // added to it at once.
        compositeDisposable.dispose()
        super.onCleared()
    }

}
