/*
 * ViewModel base that turns flows of ResultOf into callbacks inside viewModelScope. Successes go
 * to a caller-supplied block, and failures go to the overridable errorManager, which does nothing
 * by default. initViewModel must be called to run the subclass init.
 */
package net.cyritro.campusdigital.hid.presentation.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf

abstract class BaseViewModel : ViewModel() {

    val viewErrorBackendState = MutableLiveData<RequestFailure>()

    protected abstract fun init(arguments: Bundle)

    fun initViewModel(arguments: Bundle?) {
        // Replacing a null Bundle with an empty one means init never has to handle null.
        init(arguments ?: Bundle())
    }

    /**
     * Collection keeps going after a Failure, so one flow can deliver several successes and
     * failures in turn. The returned Job lets a caller cancel it early, and it is cancelled anyway
     * when the ViewModel is cleared.
     */
    fun <S> async(flow: Flow<ResultOf<S>>, block: (S) -> Unit): Job =
        viewModelScope.launch {
            flow.collect {
                when (it) {
                    is ResultOf.Success -> {
                        block.invoke(it.value)
                    }
                    is ResultOf.Failure -> {
                        errorManager(it.requestFailure)
                    }
                }
            }
        }

    open fun errorManager(requestFailure: RequestFailure) {
    }

}
