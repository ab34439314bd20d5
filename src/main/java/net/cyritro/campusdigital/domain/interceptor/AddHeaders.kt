/*
 * OkHttp interceptor that copies each request with an added platform header set to android and
 * sends the copy on; addHeader appends, so any existing platform header is kept alongside.
 */
package net.cyritro.campusdigital.domain.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AddHeaders: Interceptor {
    companion object {
        private const val PLATFORM = "platform"
        private const val PLATFORM_NAME = "android"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = request
                .newBuilder()
                .addHeader(PLATFORM, PLATFORM_NAME)
                .build()
        return chain.proceed(request)
    }
}
