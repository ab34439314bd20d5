/*
 * Sends screen-view analytics events, keyed either by an entity id or by an API key, through the
 * repository without blocking the caller. Each public send stores its listener in a shared field,
 * gets a result flow from the repository, and collects that flow in a new coroutine on the IO
 * dispatcher. Because of this, the call returns before any result arrives. Failures from the flow
 * go to that send's own listener, while failures passed to errorManager go to whichever listener
 * was stored last.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitalanalytics.core.BaseUseCase
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

internal class SendAnalyticsEventUseCase(private val sendAnalyticsEventRepository: SendAnalyticsEventRepository) : BaseUseCase() {
    /**
     * Holds the listener of the most recent send. Each send reports its failures to the listener
     * it was given.
     */
    @Volatile
    private var listener: SendEventListener? = null

    fun sendAnalyticsScreenViewWithEntityId(token: String?, eventParamsWithEntityId: EventParamsWithEntityId, errorListener: SendEventListener) {
        // Stored before launching so that errorManager can reach this listener; a later send
        // overwrites it.
        listener = errorListener
        val result: Flow<ResultOf<Any>> = executeEntityId(token, eventParamsWithEntityId)

        // A fresh scope is created for each call and is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            result.collect {
                // Success values are discarded; only failures lead anywhere.
                when (it) {
                    is ResultOf.Success -> it.value
                    is ResultOf.Failure -> reportError(it.requestFailure, errorListener)
                }
            }
        }
    }

    fun sendAnalyticsScreenViewWithApiKey(token: String?, eventParamsWithApiKey: EventParamsWithApiKey, errorListener: SendEventListener) {
        listener = errorListener
        val result: Flow<ResultOf<Any>> = executeWithApiKey(token, eventParamsWithApiKey)

        CoroutineScope(Dispatchers.IO).launch {
            result.collect {
                when (it) {
                    is ResultOf.Success -> it.value
                    is ResultOf.Failure -> reportError(it.requestFailure, errorListener)
                }
            }
        }
    }

    private fun executeWithApiKey(token: String?, eventParamsWithApiKey: EventParamsWithApiKey): Flow<ResultOf<Any>> =
        sendAnalyticsEventRepository.senAnalyticsEventWithApiKey(token, eventParamsWithApiKey)

    private fun executeEntityId(token: String?, eventParamsWithEntityId: EventParamsWithEntityId): Flow<ResultOf<Any>> =
        sendAnalyticsEventRepository.senAnalyticsEventWithEntityId(token, eventParamsWithEntityId)

    // Only an expired token is reported to the listener; other failures are ignored.
    override fun errorManager(requestFailure: RequestFailure) {
        // This reads the shared field, so when sends overlap it may reach the newest sender's
        // listener rather than the listener of the send whose request failed.
        reportError(requestFailure, listener)
    }

    private fun reportError(requestFailure: RequestFailure, errorListener: SendEventListener?) {
        // A TokenExpired failure becomes AccessDenied with the same status code and message; a
        // null listener skips the callback.
        if (requestFailure is RequestFailure.TokenExpired) {
            errorListener?.onError(
                SendEventError.AccessDenied(requestFailure.statusCode, requestFailure.message)
            )
        }
    }
}
