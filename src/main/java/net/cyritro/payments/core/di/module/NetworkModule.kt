/*
 * Builds the networking stack. Timeouts read from integer resources, a logging interceptor, the
 * header interceptor and an optional certificate pinner go into one OkHttpClient. Retrofit wraps
 * that client with a Gson converter to create APIService. The base URL comes from the standin.url
 * system property when it is set, otherwise from a fixed default, and the same rule gives the host
 * used for pinning. Every provider is @Singleton, so the chain is built once per component.
 */
package net.cyritro.payments.core.di.module

import android.content.Context
import android.net.Uri
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import net.cyritro.payments.BuildConfig
import net.cyritro.payments.R
import net.cyritro.payments.core.data.api.APIService
import net.cyritro.payments.core.data.api.certificatePinner.AddCertificatePinner
import net.cyritro.payments.core.data.api.interceptor.AddHeaders
import net.cyritro.payments.core.domain.SharedPreferencesManager
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Named("socketTimeout")
    @Singleton
    fun provideSocketTimeout(context: Context): Int = context.resources.getInteger(R.integer.socketTimeout)

    @Provides
    @Named("connectionTimeout")
    @Singleton
    fun provideConnectionTimeout(context: Context): Int = context.resources.getInteger(R.integer.connectionTimeout)

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            // At NONE the interceptor logs nothing and passes requests through unchanged.
            level = HttpLoggingInterceptor.Level.NONE
        }

    @Provides
    @Singleton
    fun provideAddHeadersInterceptor(sharedPreferencesManager: SharedPreferencesManager): AddHeaders =
        AddHeaders(sharedPreferencesManager = sharedPreferencesManager)

    @Provides
    @Singleton
    @Named("getHost")
    fun getHost(): String? = Uri.parse(System.getProperty("standin.url")?.plus("/") ?: "https://api.payments-portal.example/").host

    @Provides
    @Singleton
    fun provideAddCertificatePinner(
        @Named("getHost") getHost: String?,
        context: Context
    ): CertificatePinner? = AddCertificatePinner(getHost).certificatePinner(context)

    @Provides
    @Singleton
    internal fun provideOkHttpClient(
        context: Context,
        loggingInterceptor: HttpLoggingInterceptor,
        headersInterceptor: AddHeaders,
        certificatePinner: CertificatePinner?,
        @Named("socketTimeout") socketTimeout: Int,
        @Named("connectionTimeout") connectionTimeout: Int
    ): OkHttpClient {

        val okHttpClient = OkHttpClient().newBuilder()
        // Both resource integers are taken as seconds, so a value of 30 gives a 30-second timeout.
        okHttpClient.readTimeout(socketTimeout.toLong(), TimeUnit.SECONDS)
        okHttpClient.connectTimeout(connectionTimeout.toLong(), TimeUnit.SECONDS)
        // Application interceptors run in the order they are added, so logging sees each request
        // before AddHeaders adds its headers.
        okHttpClient.addInterceptor(loggingInterceptor)
        okHttpClient.addInterceptor(headersInterceptor)
        // Pinning is applied only when a pinner was built and the build flavor is "pro". Every
        // other flavor connects without pins.
        if (certificatePinner != null && BuildConfig.FLAVOR == "pro") {
            okHttpClient.certificatePinner(certificatePinner)
        }

        return okHttpClient.build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofitClient(client: OkHttpClient): Retrofit {

        return Retrofit.Builder()
            .baseUrl(System.getProperty("standin.url")?.plus("/") ?: "https://api.payments-portal.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): APIService =
        retrofit.create(APIService::class.java)
}
