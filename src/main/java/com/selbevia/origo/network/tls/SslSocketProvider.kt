/*
 * Builds TLS objects that trust one certificate held inside the class. loadCertificate parses it
 * from slices of encodedChars, and loadKeyStore places it in an empty in-memory key store.
 * createSocketFactory and getTrustManager each rebuild that store and pass it to a
 * TrustManagerFactory using the default algorithm. Every string used here comes from decode,
 * including the protocol, the alias and the certificate text and type. getHostnameVerifier adds a
 * host check before the platform's own verifier.
 */
package com.selbevia.origo.network.tls

import com.shared.strings.StringDecoderState

import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.Arrays

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslSocketProvider {
    private const val DECODE_KEY = -3990152421706903985L

    // Encoded string table read by decode()
    private val encodedChars: CharArray = CharArray(2627).also {
        ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(it, 0, 2627)
    }

    @JvmStatic
    fun createSocketFactory(): SSLSocketFactory {
        val sslContext = SSLContext.getInstance(decode(0, 7, '\u6871'))
        val keyStore = loadKeyStore()
        val kmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        kmf.init(keyStore)
        // Null key managers mean no client certificate is offered, and a null SecureRandom leaves
        // the choice of random source to the provider.
        sslContext.init(null, kmf.trustManagers, null)
        return sslContext.socketFactory
    }

    // Key store holding only the bundled certificate
    private fun loadKeyStore(): KeyStore {
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with a null stream and password creates an empty store, which must happen before
        // setCertificateEntry can be called.
        keyStore.load(null, null)
        val cert = loadCertificate()
        keyStore.setCertificateEntry(decode(53, 2, '\u0000'), cert)
        return keyStore
    }

    @Throws(CertificateException::class)
    private fun loadCertificate(): Certificate {
        val bytes = decode(63, 2399, '\u0000').toByteArray(StandardCharsets.UTF_8)
        return ByteArrayInputStream(bytes).use { stream ->
            CertificateFactory.getInstance(decode(2510, 5, '\u0000')).generateCertificate(stream)
        }
    }

    fun getTrustManager(): X509TrustManager {
        val trustManagers = loadKeyStore().let {
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(it)
            }
        }.trustManagers

        // Only a single X509 trust manager is accepted. Any other count or type falls through to
        // the exception, which lists what the factory returned.
        if (trustManagers != null && trustManagers.size == 1) {
            val trustManager = trustManagers[0]
            if (trustManager is X509TrustManager) {
                return trustManager
            }
        }
        throw RuntimeException(decode(2565, 34, '\uF194') + Arrays.toString(trustManagers))
    }

    @JvmStatic
    private fun isAllowedHost(hostname: String): Boolean {
        return hostname.contains(decode(2602, 25, '\uBB9F'))
    }

    /**
     * A host passes only if it contains the decoded substring and the default verifier also
     * accepts the session.
     */
    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier = HostnameVerifier { hostname, session ->
        isAllowedHost(hostname) && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    // Each char is XORed with its position times the key and with the given mask
    private fun decode(offset: Int, length: Int, mask: Char): String {
        // The lock guards StringDecoderState.index, which is shared state that this loop uses as
        // its counter.
        synchronized(StringDecoderState.lock) {
            val chars = CharArray(length)
            StringDecoderState.index = 0
            while (StringDecoderState.index < length) {
                chars[StringDecoderState.index] = (encodedChars[StringDecoderState.index + offset].code.toLong()
                        xor (StringDecoderState.index.toLong() * DECODE_KEY)
                        xor mask.code.toLong()).toInt().toChar()
                StringDecoderState.index++
            }
            return String(chars)
        }
    }
}
