/*
 * Builds the Retrofit instances used for REST calls, on an OkHttp client with fixed timeouts, an
 * on-disk response cache, a header interceptor and, when the API host resolves, certificate
 * pinning. A call with a null base URL returns one shared instance, built lazily under a lock. A
 * call with a non-null base URL gets a fresh instance each time, and that instance is not stored.
 * Building reads a bundled raw certificate, turns it into a pin and adds it to two constant pins
 * for the host of the default base URL.
 */
package net.cyritro.campusdigitalservices.domain.utils

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import net.cyritro.campusdigitalservices.domain.interceptor.AddHeaders
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val EXCEPTION = "CertificateException"
    private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="

    private const val NEXT_HASH = "sha256/yK0sAPGj1oT7YNRpR/ZfsQlt4pEEKbt0VIil23aTvus="
    private const val ALGORITHM = "sha256/"
    private const val DIR = "raw"
    private const val CERT_NAME = "certificate"
    private const val TYPE = "X.509"
    private const val PRO = "pro"

    @Volatile
    private var retrofit: Retrofit? = null
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
     */
    private const val cacheSize = 10 * 1024 * 1024

    fun getRetrofit(urlBase: String?, mContext: Context): Retrofit {
        // A custom base URL is never stored in retrofit, so the shared instance keeps the default
        // URL and each such call builds a whole new client.
        if (urlBase != null) {
            return synchronized(RetrofitClient::class.java) {
                buildRetrofit(urlBase, mContext)
            }
        }

        if (retrofit == null) {
            synchronized(RetrofitClient::class.java)
            {
                // Rechecks inside the lock so two threads that both saw null build only one
                // instance.
                retrofit = retrofit ?: buildRetrofit(urlBase, mContext)
            }
        }

        return retrofit!!
    }

    private fun buildRetrofit(urlBase: String?, mContext: Context): Retrofit {
        val url = getUrlBase(urlBase)
        var certificatePinner: String? = null


        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // Every built client points a Cache at the same app cache directory.
        val cache = getCache(mContext)
        val host = getHost()
        // Null when the X.509 factory is unavailable or the raw resource cannot be parsed; pinning
        // then uses the two constant hashes alone.
        val mCertificate = getCertificate(mContext)

        if (mCertificate != null) {

            // OkHttp's pin() yields "sha256/" plus the Base64 SHA-256 of the certificate's public
            // key, the same form as the constant hashes.
            certificatePinner = CertificatePinner.pin(mCertificate)

        }

        val okhttpBuilder = OkHttpClient().newBuilder()
            .callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(AddHeaders())
            .cache(cache)

        // Pin the bundled certificate (if any) plus the known hashes for the API host
        if (!host.isNullOrEmpty() && PRO == "pro") {
            // Pins are tied to the host of the default base URL, not to a custom urlBase, so
            // connections to any other host are not checked against them.
            val builder = CertificatePinner.Builder()
            if (certificatePinner != null) {
                builder.add(host, certificatePinner)
            }
            // OkHttp accepts the server's chain if any one of the pins added for this host
            // matches.
            builder.add(host, NEXT_HASH)
            builder.add(host, HASH)

            val bin = builder.build()


            okhttpBuilder.certificatePinner(bin)
        }

        val okhttp3 = okhttpBuilder.build()

        return Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create()).client(okhttp3).build()
    }

    private fun getHost(): String? {
        // When the system property is set it gets a trailing "/" so it parses like the default;
        // Uri.host then gives only the host name, or null for a string without one.
        val urlStr = System.getProperty("standin.url")?.plus("/") ?: "https://api.campus-services.example/"
        val uri = Uri.parse(urlStr)
        return uri.host
    }

    private fun getCertificate(context: Context): Certificate? {
        var cf: CertificateFactory? = null
        var ca: Certificate? = null
        try {
            cf = CertificateFactory.getInstance(TYPE)
        } catch (e: CertificateException) {
            e.message?.let {
                LogCat.d(EXCEPTION, it)
            }
        }
        // Looks up the raw resource named by CERT_NAME in the app's own package at runtime.
        val caInput = context.resources.openRawResource(
            context.resources.getIdentifier(
                CERT_NAME,
                DIR, context.packageName
            )
        )
        try {
            if (cf != null) {
                ca = cf.generateCertificate(caInput)
                // The cast holds because an X.509 factory produces X509Certificate objects; only
                // the subject is logged.
                LogCat.d(CERT_NAME, "ca=" + (ca as X509Certificate).subjectDN)
            }
        } catch (e: CertificateException) {
            e.message?.let {
                LogCat.d(EXCEPTION, it)
            }
        } finally {
            // Closing in finally releases the stream whether parsing succeeded or threw.
            try {
                caInput.close()
            } catch (e: IOException) {
                e.message?.let {
                    LogCat.d(EXCEPTION, it)
                }
            }
        }
        return ca
    }

    private fun getCache(context: Context): Cache {
        return Cache(context.cacheDir, cacheSize.toLong())
    }


    private fun getUrlBase(urlBase: String?): String {
        if (urlBase != null) {
            return urlBase
        }
        // Retrofit rejects a base URL whose path does not end in "/", which is why the slash is
        // appended to the property value.
        return System.getProperty("standin.url")?.plus("/") ?: "https://api.campus-services.example/"
    }
}
