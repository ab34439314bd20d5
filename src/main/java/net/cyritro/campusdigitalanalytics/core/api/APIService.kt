/*
 * Declares the Retrofit calls that POST analytics payloads as JSON bodies to one shared event
 * path, plus the header names and values that AddHeaders puts on every request. Retrofit skips a
 * null @Header value, so a null token sends the request without Authorization.
 */
package net.cyritro.campusdigitalanalytics.core.api

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithApiKey
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.EventParamsRequestWithEntityId
import net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView.ScreenViewParams

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * This service is responsible for making network requests to the Analytics API.
 */
interface APIService {

    // REQUESTS
    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendEventAnalyticsWithApiKey(
        @Header("Authorization") token: String?, // TOKEN
        @Body eventParamsWithApiKey: EventParamsRequestWithApiKey
    ): Response<Any>

    /**
     * Screen views use the same path as events but never carry an Authorization header.
     */
    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendScreenNameAnalytics(
        @Body screenViewParams: ScreenViewParams
    ): Response<Any>

    @POST("/campusdigital-metrics/api/analytics/event")
    suspend fun sendEventAnalyticsWithEntityId(
        @Header("Authorization") token: String?, // TOKEN
        @Body eventParamsWithEntityId: EventParamsRequestWithEntityId
    ): Response<Any>

    /**
     * Both sides of each header pair live here, so AddHeaders and the server contract stay in one
     * place.
     */
    companion object {
        // HEADERS
        const val CONTENT_TYPE = "Content-Type"
        const val ACCEPT = "Accept"
        const val APPLICATION_JSON = "application/json"
        const val PLATFORM = "platform"
        const val PLATFORM_NAME = "android"
        const val API_KEY = "apikey"
        const val ENTITY_ID = "entityId"
    }
}
