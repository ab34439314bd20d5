/*
 * Holds up to two process-wide analytics instances: one built from an entity id and name, one from
 * an API key. Each is created on its first init call and returned unchanged after that. The API
 * key is kept in a shared companion field, and the implementation reads it on every send to choose
 * the request form.
 */
package net.cyritro.campusdigitalanalytics

import android.app.Application

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendAnalyticsEvent

interface CampusDigitalAnalyticsAPI : SendAnalyticsEvent {
    companion object {
        private var campusDigitalAnalyticsApiImpWithApiKey: CampusDigitalAnalyticsApiImp? = null
        private var campusDigitalAnalyticsApiImpWithEntityId: CampusDigitalAnalyticsApiImp? = null
        /**
         * Set only by initWithApiKey; once it is non-null, every instance sends the API-key form
         * of an event.
         */
        var apiKey: String? = null

        fun init(
            application: Application,
            entityId: String,
            entityName: String
        ): CampusDigitalAnalyticsAPI  {
            // Later calls return the first instance and ignore their new arguments.
            if (campusDigitalAnalyticsApiImpWithEntityId != null) return campusDigitalAnalyticsApiImpWithEntityId as CampusDigitalAnalyticsAPI
            campusDigitalAnalyticsApiImpWithEntityId =
                CampusDigitalAnalyticsApiImp(application, entityId, entityName)
            return campusDigitalAnalyticsApiImpWithEntityId as CampusDigitalAnalyticsAPI
        }

        fun initWithApiKey(
            application: Application,
            apiKey: String
        ): CampusDigitalAnalyticsAPI  {
            if (campusDigitalAnalyticsApiImpWithApiKey != null) return campusDigitalAnalyticsApiImpWithApiKey as CampusDigitalAnalyticsAPI
            this.apiKey = apiKey
            campusDigitalAnalyticsApiImpWithApiKey = CampusDigitalAnalyticsApiImp(application)
            return campusDigitalAnalyticsApiImpWithApiKey as CampusDigitalAnalyticsAPI
        }

        fun getInstance(): CampusDigitalAnalyticsApiImp? = campusDigitalAnalyticsApiImpWithEntityId
        fun getCampusDigitalAnalyticsApiImpWithApiKeyInstance(): CampusDigitalAnalyticsApiImp? =
            campusDigitalAnalyticsApiImpWithApiKey
    }
}
