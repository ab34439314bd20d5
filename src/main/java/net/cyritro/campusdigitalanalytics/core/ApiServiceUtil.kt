/*
 * Lazily builds and caches one Retrofit instance and one APIService for the process, using Gson
 * conversion and the OkHttp client from NetworkModule.
 */
package net.cyritro.campusdigitalanalytics.core

import android.content.Context

import net.cyritro.campusdigitalanalytics.core.api.APIService

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ApiServiceUtil{

    private var apiService: APIService? = null

    /**
     * The context is used only for the first build; later calls get the cached service whatever
     * context they pass.
     */
    fun getApiServiceInstance(context: Context): APIService {
        if (apiService == null) {
            apiService = getRetrofitInstance(context).create(APIService::class.java)
        }

        return apiService as APIService
    }

    @Volatile
    private var retrofit: Retrofit? = null
    private fun getRetrofitInstance(context: Context): Retrofit {
        if (retrofit == null) {
            // Double-checked locking on the volatile field means only the first thread to take the
            // lock builds the client.
            synchronized(ApiServiceUtil::class.java) {
                if (retrofit == null) {
                    retrofit = buildRetrofit(context)
                }
            }
        }
        return retrofit as Retrofit
    }

    private fun buildRetrofit(context: Context): Retrofit {
        val client = NetworkModule(context).createOKHttpClient()
        val urlBase = getUrlBase()
        val retrofit = Retrofit.Builder()
            .baseUrl(urlBase)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        return retrofit
    }

    private fun getUrlBase(): String {
        // When the system property is set, its value with a slash appended is the base URL;
        // otherwise the fixed default is used.
        return System.getProperty("standin.url")?.plus("/") ?: "https://api-manager.analytics.example/"
    }
}
