/*
 * Declares the Retrofit POST that reports a banner's metrics. The banner id fills the {bannerId}
 * path segment, and Retrofit URL-encodes it by default. The request object is serialised as the
 * body, and only the AUTHORIZATION header is sent, with no api key.
 */
package com.cyritro.digitalcredential.api.rest

import com.cyritro.digitalcredential.api.data.SendBannerMetricsRequest
import com.cyritro.digitalcredential.api.utils.AUTHORIZATION
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SendBannerMetricsAPI {

    /**
     * Counts one tap on the banner. The answer's body is not read.
     */
    @POST("campuspack-users/v3/api/advertisements/{bannerId}/metrics")
    fun sendBannerMetrics(
        @Header(AUTHORIZATION) token: String,
        @Path("bannerId") bannerId: String,
        @Body body: SendBannerMetricsRequest
    ): Call<Any>
}
