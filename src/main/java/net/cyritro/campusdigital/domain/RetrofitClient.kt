/*
 * Builds Retrofit clients for the backend API on OkHttp clients that share fixed timeouts, a
 * logging interceptor, a header interceptor and one disk cache. getRetrofit builds the client for
 * the default base URL once, using double-checked locking, and builds a fresh client for any other
 * base URL. Both paths run buildRetrofit under the class lock. When the default base URL has a
 * host, buildRetrofit pins that host to a certificate read from raw resources and to two fixed
 * pins.
 */
package net.cyritro.campusdigital.domain

import android.content.Context
import android.net.Uri
import com.cyritro.digitalcredential.config.LogCat
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import net.cyritro.campusdigital.domain.interceptor.AddHeaders
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Volatile so that the unlocked null check in getRetrofit sees a client that another thread
     * has fully published.
     */
    @Volatile
    private var retrofit: Retrofit? = null
    private var sharedCache: Cache? = null
    /**
     * One interceptor shared by every client built here, and buildRetrofit sets its level again on
     * each build.
     */
    private val loggingInterceptor: HttpLoggingInterceptor

    // Cache
    private const val cacheSize = 1024 * 1024 * 10.toLong()

    // Certs
    private const val CERT_NAME = "certificate"
    private const val TYPE = "X.509"
    private const val DIR = "raw"
    private const val ALGORITHM = "sha256/"
    private const val EXCEPTION = "CertificateException"
    /**
     * These fixed pins are added for the default host beside any pin built from the raw
     * certificate, and OkHttp accepts a connection when any one pin matches the chain.
     */
    private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
    private const val NEXT_HASH = "sha256/yK0sAPGj1oT7YNRpR/ZfsQlt4pEEKbt0VIil23aTvus="
    private const val PRO = "pro"

    // Default API base URL and the flavor this build is made for
    private val URL_BASE = System.getProperty("standin.url")?.plus("/") ?: "https://api-manager.example/"
    /**
     * Equals PRO, so whether the pinning branch in buildRetrofit runs depends only on the host.
     */
    private const val FLAVOR = "pro"

    init {
        // Intercept logging
        loggingInterceptor = HttpLoggingInterceptor()
    }


    // The default base URL shares one client; a custom base URL gets a new one on every call
    fun getRetrofit(
        urlBase: String?,
        mContext: Context
    ): Retrofit {
        // A null urlBase selects the default base URL, whose client is kept and reused.
        if (urlBase == null) {
            if (retrofit == null) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a client.
                synchronized(RetrofitClient::class.java) {
                    if (retrofit == null) {
                        retrofit = buildRetrofit(urlBase, mContext)
                    }
                }
            }

            return retrofit!!
        }

        // Locked so that two builds never touch getCache or the shared interceptor at the same
        // time.
        return synchronized(RetrofitClient::class.java) {
            buildRetrofit(urlBase, mContext)
        }
    }

    private fun buildRetrofit(
        urlBase: String?,
        context: Context
    ): Retrofit {
        // NONE makes the shared interceptor log nothing, and this also applies to clients built
        // earlier since they hold the same instance.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        // The cache is 1024 * 1024 * 10 = 10,485,760 bytes in the app's cache directory.
        val cache = getCache(context)

        // The host comes from URL_BASE even when urlBase is given, so the pins are bound to the
        // default host; a null or empty host skips pinning.
        val host = getHost()
        // CertificatePinner.pin hashes the certificate's public key into a sha256/ pin string, and
        // this is null when the certificate could not be parsed.
        val certificate = getCertificate(context)
            ?.let { CertificatePinner.pin(it) }

        val okHttpClientBuilder =
            OkHttpClient().newBuilder().apply {
                // callTimeout limits the whole call to 30 s, while each 20 s limit applies to a
                // single connect, read or write.
                callTimeout(30, TimeUnit.SECONDS)
                readTimeout(20, TimeUnit.SECONDS)
                connectTimeout(20, TimeUnit.SECONDS)
                writeTimeout(20, TimeUnit.SECONDS)
                // Application interceptors run in the order they are added, so the logger sees
                // each request before AddHeaders changes it.
                addInterceptor(loggingInterceptor)
                addInterceptor(AddHeaders())
                cache(cache)

                if (!host.isNullOrEmpty() && FLAVOR == PRO) {
                    val certificatePinner = CertificatePinner.Builder()
                    if (certificate != null) {
                        certificatePinner.add(host, certificate)
                    }
                    certificatePinner.add(host, NEXT_HASH)
                    certificatePinner.add(host, HASH)
                    certificatePinner(certificatePinner.build())
                }
            }
        val httpClient = okHttpClientBuilder.build()

        return Retrofit.Builder()
            .baseUrl(getUrlBase(url = urlBase))
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build()
    }

    private fun getHost() = Uri.parse(URL_BASE).host

    // Called only under the class lock; every client shares one Cache on the directory.
    private fun getCache(context: Context) =
        sharedCache ?: Cache(context.cacheDir, cacheSize).also { sharedCache = it }

    /**
     * Parses the raw resource named CERT_NAME as an X.509 certificate and returns null when the
     * factory or the parse fails; those failures are only logged at debug level.
     */
    private fun getCertificate(context: Context): Certificate? {
        var certificateFactory: CertificateFactory? = null
        try {
            certificateFactory = CertificateFactory.getInstance(TYPE)
        } catch (e: CertificateException) {
            e.message?.let { LogCat.log(LogCat.LogType.D, EXCEPTION, it) }
        }
        var inputStream: InputStream? = null
        var certificate: Certificate? = null

        try {
            // Any exception from looking up or opening the resource propagates to the caller, and
            // the finally block still closes the stream.
            inputStream = context.resources.openRawResource(
                context.resources.getIdentifier(
                    CERT_NAME,
                    DIR,
                    context.packageName
                )
            )

            if (certificateFactory != null) {
                try {
                    certificate = certificateFactory.generateCertificate(inputStream)
                    // The cast holds because the factory was created for X.509.
                    LogCat.log(
                        LogCat.LogType.D,
                        CERT_NAME,
                        "ca=${(certificate as X509Certificate).subjectDN}"
                    )
                } catch (e: CertificateException) {
                    e.message?.let { LogCat.log(LogCat.LogType.D, EXCEPTION, it) }
                }
            }

        } catch (e: Throwable) {
            throw e
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.message?.let { LogCat.log(LogCat.LogType.D, EXCEPTION, it) }
            }
        }

        return certificate
    }

    /**
     * Returns url unchanged when it is given and URL_BASE otherwise; Retrofit.baseUrl rejects a
     * URL whose path does not end in '/'.
     */
    private fun getUrlBase(url: String?): String {
        val urlBase = URL_BASE

        if (url != null) {
            return url
        }

        return urlBase
    }
}
