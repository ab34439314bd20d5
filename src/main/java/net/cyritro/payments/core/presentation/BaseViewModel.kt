/*
 * Base view model whose async collects a flow of results in viewModelScope, passes each success
 * value to the given block and routes each failure through errorManager into viewErrorState, which
 * the fragment observes.
 */
package net.cyritro.payments.core.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf

abstract class BaseViewModel : ViewModel() {
    protected abstract fun init(arguments: Bundle)

    fun initViewModel(arguments: Bundle?) {
        // A null argument becomes an empty Bundle, so init never gets null.
        init(arguments ?: Bundle())
    }

    val viewErrorState = MutableLiveData<RequestFailure>()

    fun <S> async(
        flow: Flow<ResultOf<S>>,
        block: (data: S) -> Unit
    ): Job = viewModelScope.launch {
        flow.collect {
            when (it) {
                is ResultOf.Success -> {
                    block(it.value)
                }
                is ResultOf.Failure -> {
                    errorManager(it.requestFailure)
                }
            }
        }
    }

    open fun errorManager(requestFailure: RequestFailure) {
        // Setting value must happen on the main thread; collection in viewModelScope runs on the
        // main dispatcher.
        viewErrorState.value = requestFailure
    }
}
