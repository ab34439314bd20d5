/*
 * Supplies the app-wide networking graph to Hilt. Two timeout integers read from resources
 * configure the OkHttp client. The client and a lenient Gson converter feed one Retrofit instance,
 * and that Retrofit creates the HIDApi service. Every binding is a singleton, so all consumers
 * share the same client, Retrofit and service.
 */
package net.cyritro.campusdigital.di

import android.content.Context

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.domain.rest.HIDApi

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * The value is used as the read timeout in seconds, so a resource value of 30 gives a
     * 30-second read timeout.
     */
    @Provides
    @Named("socketTimeout")
    @Singleton
    fun provideSocketTimeout(context: Context): Int = context.resources.getInteger(R.integer.socketTimeout)

    /**
     * Also interpreted as seconds, here as the connect timeout.
     */
    @Provides
    @Named("connectionTimeout")
    @Singleton
    fun provideConnectionTimeout(context: Context): Int = context.resources.getInteger(R.integer.connectionTimeout)

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes the interceptor pass every request and response through without logging
        // anything.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }



    @Provides
    @Singleton
    internal fun provideOkHttpClient(context: Context,
                                     loggingInterceptor: HttpLoggingInterceptor,
                                     @Named("socketTimeout") socketTimeout: Int,
                                     @Named("connectionTimeout") connectionTimeout: Int): OkHttpClient =

        OkHttpClient().newBuilder()
        .apply {
            readTimeout(socketTimeout.toLong(), TimeUnit.SECONDS)
            connectTimeout(connectionTimeout.toLong(), TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
        }.build()

    @Provides
    @Singleton
    internal fun provideRetrofitClient(client: OkHttpClient): Retrofit {
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings.
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // When the standin.url system property is set, its value with "/" appended becomes the
        // base URL, since Retrofit needs a trailing slash. When the property is unset, the fixed
        // default is used.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("standin.url")?.plus("/") ?: "https://api-manager.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): HIDApi = retrofit.create(HIDApi::class.java)
}
