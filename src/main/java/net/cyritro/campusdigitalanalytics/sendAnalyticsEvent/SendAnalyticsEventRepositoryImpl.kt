/*
 * Sends analytics events through APIService and wraps each outcome in a Flow that emits one
 * ResultOf. Both methods convert their parameters with toRequest, classify the HTTP response via
 * safeCall, and turn thrown exceptions into failures through FailureFactory.handleException.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigitalanalytics.core.api.FailureFactory
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.core.extensions.safeCall
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.mapper.toRequest

class SendAnalyticsEventRepositoryImpl(
    private val apiService: APIService
) : SendAnalyticsEventRepository {

    override fun senAnalyticsEventWithEntityId(
        token: String?, eventParamsWithEntityId: EventParamsWithEntityId
    ): Flow<ResultOf<Any>> {
        // The flow builder is cold, so the request runs only when the Flow is collected, and again
        // on every collection.
        return flow {
            val response = apiService.sendEventAnalyticsWithEntityId(
                token = token, eventParamsWithEntityId = eventParamsWithEntityId.toRequest()
            )
            // The event endpoint returns no payload, so an empty lambda serves as the success data
            emit(response.safeCall({}))
        }.catch {
            // Exceptions thrown upstream, such as by the API call, are emitted as a failure result
            // instead of reaching the collector.
            emit(FailureFactory().handleException(it))
        }
    }

    override fun senAnalyticsEventWithApiKey(
        token: String?,
        eventParamsWithApiKey: EventParamsWithApiKey
    ): Flow<ResultOf<Any>> {
        return flow {
            val response = apiService.sendEventAnalyticsWithApiKey(
                token = token, eventParamsWithApiKey = eventParamsWithApiKey.toRequest()
            )
            // The empty lambda is the success data, as in the entity-id variant.
            emit(response.safeCall({}))
        }.catch {
            emit(FailureFactory().handleException(it))
        }
    }
}
