/*
 * Builds one shared Retrofit client and keeps it in a volatile field behind double-checked
 * locking. Its OkHttp client sets timeouts, logging and header interceptors, and a 10 MiB disk
 * cache in the app cache directory. When the base URL has a host, the client also pins that host
 * to two fixed hashes plus one computed from a certificate bundled as a raw resource. Only the
 * Context of the first call is used for the cache and the resource. Later calls reuse the
 * instance.
 */
package com.cyritro.digitalcredential.api.utils

import android.content.Context
import android.net.Uri
import com.cyritro.digitalcredential.api.interceptor.AddHeaders
import com.cyritro.digitalcredential.config.LogCat
import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtil {

    private const val cacheSize = 10 * 1024 * 1024 // 10 MiB
    private const val DIR = "raw"
    private const val CERT_NAME = "certificate"
    private const val TYPE = "X.509"
    private const val PRO = "pro"
    private const val EXCEPTION = "CertificateException"
    private const val ALGORITHM = "sha256/"
    private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
    private const val NEXT_HASH = "sha256/yK0sAPGj1oT7YNRpR/ZfsQlt4pEEKbt0VIil23aTvus="
    /**
     * This field is read outside the lock, and volatile makes a client stored by another thread
     * visible without taking the lock.
     */
    @Volatile
    private var retrofit: Retrofit? = null

    private val loggingInterceptor = HttpLoggingInterceptor()

    fun getRetrofitInstance(context: Context): Retrofit {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a client.
        return retrofit ?: synchronized(RetrofitUtil::class.java){
            retrofit ?: buildRetrofit(context).also{
                retrofit = it
            }
        }
    }

    private fun buildRetrofit(context: Context): Retrofit {
        // With level NONE, the interceptor stays in the chain but logs nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val cache = getCache(context)
        val host = getHost()
        // CertificatePinner.pin gives a sha256/ hash of the certificate's public key. The value is
        // null when no certificate could be read.
        val pin = getCertificate(context)?.let {
            CertificatePinner.pin(it)
        }

        val client = OkHttpClient().newBuilder().apply {
            // The whole call is capped at 30 s, while connecting, reading and writing each get 20
            // s.
            callTimeout(30, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            connectTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            addInterceptor(loggingInterceptor)
            addInterceptor(AddHeaders())
            cache(cache)
            // Without a host, no pinner is installed, and only default certificate validation
            // applies.
            if (host.isNullOrEmpty().not()) {
                val myPinnerBuilder = CertificatePinner.Builder()
                // OkHttp accepts a connection if any pin for the host matches the chain, so the
                // bundled certificate's pin is optional next to the two constants.
                pin?.let {
                    myPinnerBuilder.add(host, it)
                }
                myPinnerBuilder.add(host, NEXT_HASH)
                myPinnerBuilder.add(host, HASH)
                val myPinner: CertificatePinner = myPinnerBuilder.build()
                certificatePinner(myPinner)
            }
        }.build()

        return Retrofit.Builder()
            .baseUrl(getUrlBase())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    private fun getHost(): String? {
        // Uri.host is null when the URL has no authority, and that turns pinning off in
        // buildRetrofit.
        val url = Uri.parse(getUrlBase())
        return url.host
    }

    private fun getCache(context: Context): Cache {
        return Cache(context.cacheDir, cacheSize.toLong())
    }

    /**
     * This returns null instead of throwing when the X.509 factory is missing or the resource
     * fails to parse.
     */
    private fun getCertificate(context: Context): Certificate? {
        val certificateFactory = try {
            CertificateFactory.getInstance(TYPE)
        } catch (e: CertificateException) {
            e.message?.let { LogCat.log(LogCat.LogType.D, EXCEPTION, it) }
            null
        }

        val caInput =
           context.resources.openRawResource(context.resources.getIdentifier(
                 CERT_NAME , DIR, context.packageName
            ))
        return try {
            if (certificateFactory != null) {
                val ca: Certificate? = certificateFactory.generateCertificate(caInput)
                LogCat.log(LogCat.LogType.D, CERT_NAME, "ca=" + (ca as X509Certificate).subjectDN)
                ca
            } else null
        }catch (e: CertificateException){
            e.message?.let { LogCat.log(LogCat.LogType.D, EXCEPTION, it) }
            null
        }finally {
            // The stream is closed even after a parse failure. An IOException here is only logged,
            // and the result is still returned.
            try {
                caInput.close()
            } catch (e: IOException) {
                e.message?.let { LogCat.log(LogCat.LogType.D, EXCEPTION, it) }
            }
        }
    }

    private fun getUrlBase(): String {
        // The appended slash satisfies Retrofit's rule that a base URL ends in '/'. The default
        // already ends in one.
        return System.getProperty("standin.url")?.plus("/") ?: "https://api-manager.campus.example/"
    }
}
