// Stand-in for an internal of the vendor mobile-keys SDK (not in the tree): TLS for the SDK's
// HTTP client, from the platform defaults. Host names are checked against the backend that
// OrigoEnvironment names. The run/test plays the device side through OrigoDeviceSimulator.
package com.selbevia.origo.network.tls

import com.selbevia.origo.api.tsm.OrigoEnvironment
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TlsSupport {
    val trustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @JvmStatic
    fun getSslSocketFactory(): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier = DelegatingHostnameVerifier.INSTANCE

    @JvmStatic
    fun verifyHostname(hostname: String): Boolean =
        hostname.equals(OrigoEnvironment.getHttpRequest("/").build().url.host, ignoreCase = true)
}
