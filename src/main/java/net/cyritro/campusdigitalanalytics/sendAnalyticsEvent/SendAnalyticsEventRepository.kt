/*
 * Declares two ways to send an analytics event, keyed by an entity id or by an API key, each
 * returning a Flow of ResultOf.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import kotlinx.coroutines.flow.Flow

import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId

interface SendAnalyticsEventRepository {
    fun senAnalyticsEventWithEntityId(token: String?, eventParamsWithEntityId: EventParamsWithEntityId): Flow<ResultOf<Any>>
    fun senAnalyticsEventWithApiKey(token: String?, eventParamsWithApiKey: EventParamsWithApiKey): Flow<ResultOf<Any>>
}
