package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.mapper

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId

/** Changes EventParamsWithEntityId to EventParamsRequestWithEntityId
 * @return EventParamsRequestWithEntityId -> request params to REST API  */
fun EventParamsWithEntityId.toRequest() = EventParamsRequestWithEntityId(
    eventName, entityId, entityName, platform, params
)

/** Changes EventParamsWithApiKey to EventParamsRequestWithApiKey
 * @return EventParamsRequestWithApiKey -> request params to REST API  */
fun EventParamsWithApiKey.toRequest() = EventParamsRequestWithApiKey(
    eventName, platform, params
)
