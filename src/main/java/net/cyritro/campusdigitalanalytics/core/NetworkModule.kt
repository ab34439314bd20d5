/*
 * Builds the OkHttp client behind the Retrofit API. Timeouts, in seconds, come from integer
 * resources, and responses are cached in the app cache directory. The header interceptor and
 * certificate pinning are attached. The host is derived from the base URL the same way
 * ApiServiceUtil derives it, so pinning targets the host that is actually called.
 */
package net.cyritro.campusdigitalanalytics.core

import android.content.Context
import android.net.Uri

import java.util.concurrent.TimeUnit

import net.cyritro.campusdigitalanalytics.R
import net.cyritro.campusdigitalanalytics.core.api.certificatePinner.AddCertificatePinner
import net.cyritro.campusdigitalanalytics.core.api.interceptor.AddHeaders

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class NetworkModule(private val context: Context) {

    /**
     *  Methods
     */
    fun createOKHttpClient(): OkHttpClient {
        val httpClient = OkHttpClient().newBuilder()
        // Each timeout getter reads its resource again every time it is accessed.
        httpClient.readTimeout(this.readTimeOut.toLong(), TimeUnit.SECONDS)
        httpClient.connectTimeout(this.connectionTimeOut.toLong(), TimeUnit.SECONDS)
        httpClient.callTimeout(this.callTimeOut.toLong(), TimeUnit.SECONDS)
        httpClient.writeTimeout(this.writeTimeOut.toLong(), TimeUnit.SECONDS)
        httpClient.cache(createCache())

        //Interceptors
        httpClient.addInterceptor(this.createLoggingInterceptor())
        httpClient.addInterceptor(AddHeaders())

        val host = this.host
        // Pinning is added only when a non-empty host can be parsed from the base URL.
        if (!host.isNullOrEmpty() && PRO == "pro") {
            //SSL Pinning
            httpClient.certificatePinner(AddCertificatePinner(host).certificatePinner(context))
        }
        return httpClient.build()
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes this interceptor log nothing.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        return httpLoggingInterceptor
    }

    /**
     * For the default URL, Uri.parse yields just its host name; a property value with no parsable
     * host gives null, which skips pinning.
     */
    private val host: String?
        get() { return Uri.parse(System.getProperty("standin.url")?.plus("/") ?: "https://api-manager.analytics.example/").host
        }

    /**
     * Getters
     */
    private val connectionTimeOut: Int
        get() { return context.resources.getInteger(R.integer.connectionTimeout)
        }

    private val readTimeOut: Int
        get() {
            return context.resources.getInteger(R.integer.readTimeout)
        }

    private val callTimeOut: Int
        get() {
            return context.resources.getInteger(R.integer.callTimeout)
        }

    private val writeTimeOut: Int
        get() {
            return context.resources.getInteger(R.integer.writeTimeout)
        }

    private fun createCache(): Cache {
        return Cache(context.cacheDir, CacheSize.toLong())
    }

    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes, the most the HTTP cache may hold on disk.
         */
        private const val CacheSize = 10 * 1024 * 1024
        private const val PRO = "pro"
    }
}
