/*
 * OkHttp interceptor that rebuilds each outgoing request with JSON Content-Type and Accept
 * headers, a platform header set to android, and an apikey header whenever
 * CampusDigitalAnalyticsAPI.apiKey is set. addHeader appends, so a header of the same name already
 * on the request is kept alongside the new one.
 */
package net.cyritro.campusdigitalanalytics.core.api.interceptor

import java.io.IOException

import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.ACCEPT
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.API_KEY
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.APPLICATION_JSON
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.CONTENT_TYPE
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.PLATFORM
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.PLATFORM_NAME

import okhttp3.Interceptor
import okhttp3.Response

class AddHeaders : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder()
            .addHeader(CONTENT_TYPE, APPLICATION_JSON)
            .addHeader(ACCEPT, APPLICATION_JSON)

        newRequest.addHeader(PLATFORM, PLATFORM_NAME)
        // While the key is null, requests go out without an apikey header.
        if (CampusDigitalAnalyticsAPI.apiKey != null) {
            newRequest.addHeader(API_KEY, CampusDigitalAnalyticsAPI.apiKey!!)
        }
        return chain.proceed(newRequest.build())
    }
}
