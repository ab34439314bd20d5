/*
 * Intercepts every request on the OkHttp chain, appends the header platform: android (addHeader
 * keeps any existing value) and returns the response of the rebuilt request.
 */
package com.cyritro.digitalcredential.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AddHeaders : Interceptor {

    companion object {
        /**
         * Text constants.
         */
        private const val PLATFORM = "platform"
        private const val PLATFORM_NAME = "android"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder()
            .addHeader(PLATFORM, PLATFORM_NAME)
            .build())
    }
}
