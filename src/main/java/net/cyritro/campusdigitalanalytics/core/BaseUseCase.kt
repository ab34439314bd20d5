package net.cyritro.campusdigitalanalytics.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

internal abstract class BaseUseCase {

    /**
     * This function make the async calls, it will run lambda callback function only in success response.
     * @param flow the data we will want
     * @param block lambda callback for the success
     */
    fun <S> async(flow: Flow<ResultOf<S>>, block: (S) -> Unit): Job {
        // Each call opens its own scope on the IO dispatcher, so block and errorManager run off
        // the main thread. The returned Job is the only way to cancel it.
        return CoroutineScope(Dispatchers.IO).launch {
            flow.collect { result ->
                    when (result) {
                    is ResultOf.Success -> {
                        block(result.value)
                    }
                    is ResultOf.Failure -> {
                        // A Failure never reaches block. It goes to errorManager, and collection
                        // goes on with the next emitted result.
                        errorManager(result.requestFailure)
                    }
                }
            }
        }
    }

    /**
     * This function represents what we want to do when the repository fails, as show a notification or something similar.
     * @param requestFailure reason in which the repository fails
     */
    abstract fun errorManager(requestFailure: RequestFailure)
}
