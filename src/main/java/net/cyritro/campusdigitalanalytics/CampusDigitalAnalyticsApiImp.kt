/*
 * Turns one sendEvent call into a network request: it wraps the token as a bearer header, builds
 * either an API-key or an entity-id payload, and hands it to a use case built on the shared API
 * service.
 */
package net.cyritro.campusdigitalanalytics

import android.app.Application

import net.cyritro.campusdigitalanalytics.core.ApiServiceUtil
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEventRepositoryImpl
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEventUseCase
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsWithEntityId

class CampusDigitalAnalyticsApiImp(
    private val application: Application,
    private val entityId: String? = null,
    private val entityName: String? = null
) :
    CampusDigitalAnalyticsAPI {

    override fun sendEvent(
        token: String?,
        eventName: String,
        params: Map<String, String>,
        errorListener: SendEventListener
    ) {
        // A token "abc" becomes "Bearer abc"; a null token stays null and is passed on as null.
        val bearer: String? = token?.let { "Bearer $it" }
        val eventParamsWithApiKey: EventParamsWithApiKey?
        val eventParamsWithEntityId : EventParamsWithEntityId?
        if (CampusDigitalAnalyticsAPI.apiKey != null) {
            // The shared apiKey decides the form, not how this instance was built, so an entity-id
            // instance also sends this payload once initWithApiKey has run.
            eventParamsWithApiKey = EventParamsWithApiKey(
                eventName = eventName,
                platform = "android",
                params = params
            )
            eventParamsWithEntityId = null
        } else {
            eventParamsWithApiKey = null
            // Without both entityId and entityName no payload exists, so the when below matches
            // nothing, no request is made and errorListener is not called.
            eventParamsWithEntityId = if(entityId != null && entityName != null){
                EventParamsWithEntityId(
                    eventName = eventName,
                    entityId  = entityId,
                    entityName = entityName,
                    platform = "android",
                    params = params
                )
            } else null
        }

        val applicationContext = application.applicationContext
        // A new use case and repository are built on each call, while ApiServiceUtil reuses one
        // cached APIService.
        val saeuc : SendAnalyticsEventUseCase = SendAnalyticsEventUseCase(SendAnalyticsEventRepositoryImpl(ApiServiceUtil.getApiServiceInstance(applicationContext)))
        when{
            eventParamsWithApiKey != null -> saeuc.sendAnalyticsScreenViewWithApiKey(bearer, eventParamsWithApiKey, errorListener)
            eventParamsWithEntityId != null -> saeuc.sendAnalyticsScreenViewWithEntityId(bearer, eventParamsWithEntityId, errorListener)
        }
    }

}
