/*
 * Adds JSON content headers, a bearer token, an API key and a fixed platform header to each
 * request that passes through the OkHttp chain. Token and key are read from
 * SharedPreferencesManager on every call, so values stored later apply to the next request.
 */
package net.cyritro.payments.core.data.api.interceptor

import net.cyritro.payments.core.domain.SharedPreferencesManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add specified headers to the request
 */
class AddHeaders(private val sharedPreferencesManager: SharedPreferencesManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val token = sharedPreferencesManager.getToken()
        val apiKey = sharedPreferencesManager.getApiKey()

        val request = chain.request()

        val requestBuilder = request.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "application/json")

        // addHeader appends rather than replaces, so a same-named header already on the request is
        // sent as well.
        requestBuilder.addHeader("Authorization", "Bearer $token")
        requestBuilder.addHeader("apiKey", apiKey)

        requestBuilder.addHeader("platform", "android")

        return chain.proceed(requestBuilder.build())
    }

}
