/*
 * Sends an edited widget list to the server through PutWidgetsUseCase and reports the outcome in
 * livePutWidgets. Observers first get a loading result, then either the widget list the use case
 * returns or an error result. The subscription is held in a CompositeDisposable, which is cleared
 * when the view model is cleared.
 */
package net.cyritro.campusdigital.viewmodel.home.widgets

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.viewmodelUsecase.PutWidgetsUseCase
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.viewmodel.GenericDataResult
import net.cyritro.campusdigitalservices.data.WidgetsData

class EditingWidgetsViewModel(application: Application) : AndroidViewModel(application) {

    private val api = RetrofitApiUtil.getInstance()
    var putWidgetSUserCase = PutWidgetsUseCase(api)
    val livePutWidgets = MutableLiveData<GenericDataResult<ArrayList<WidgetsData>, PutWidgetsError>>()
    private val disposable = CompositeDisposable()

    companion object {
        private val TAG = EditingWidgetsViewModel::class.java.simpleName
    }

    fun putWidgets(widgetsList: java.util.ArrayList<WidgetsData>) {
        // The loading state is posted before subscribing, so observers see a pending state even if
        // the request fails at once; postValue can be called from any thread.
        livePutWidgets.postValue(GenericDataResult.loading())
        disposable.add(putWidgetSUserCase.putWidgets(widgetsList)
                .subscribe(
                        {
                            livePutWidgets.postValue(GenericDataResult.success(it))
                        },
                        {
                            // A failure is passed on as an error result first, and the log line is
                            // written only when the throwable has a non-null message.
                            livePutWidgets.postValue(GenericDataResult.error(it as PutWidgetsError))
                            it.message?.let { message ->
                                LogCat.log(LogCat.LogType.E,
                                        TAG,
                                        "Error Widgets: $message")
                            }
                        }))
    }

    override fun onCleared() {
        // Clearing disposes the pending request so its callbacks stop posting once the view model
        // is finished; clear() still leaves the container usable.
        disposable.clear()
        super.onCleared()
    }

}
