/*
 * Builds an OkHttp CertificatePinner for a single host. It pins the public key of a certificate
 * bundled as a raw resource, when that certificate loads, together with two fixed hashes. OkHttp
 * accepts a connection when any one of these pins matches the server chain. When the host is null
 * or empty, no pinner is built.
 */
package net.cyritro.payments.core.data.api.certificatePinner

import android.content.Context

import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import net.cyritro.payments.utils.LogCat
import net.cyritro.payments.utils.d

import okhttp3.CertificatePinner

class AddCertificatePinner(private val host: String?) {
    /**
     * Returns null when the host is null or empty, and callers must treat that as building no
     * pinner.
     */
    fun certificatePinner(context: Context) : CertificatePinner? {
        if(!host.isNullOrEmpty()){
            val certificate: Certificate? = getCertificate(context)
            // pin yields "sha256/" followed by the base64 SHA-256 of the certificate's public key,
            // in the same form as the fixed pins.
            val certificatePublicKey: String? = certificate?.let { CertificatePinner.pin(it) }
            val builder = CertificatePinner.Builder()
            // Skipped when the certificate failed to load, leaving only the two fixed pins.
            certificatePublicKey?.let { builder.add(host, it) }
            builder.add(host, NEXT_HASH)
            builder.add(host, HASH)
            return builder.build()
        } else {
            return null
        }
    }

    private fun getCertificate(context: Context) : Certificate? {
        var certificate: Certificate? = null

        // A factory failure is logged and leaves cf null, so no certificate is parsed and null is
        // returned.
        val cf: CertificateFactory? = try {
            CertificateFactory.getInstance(TYPE)
        } catch (e: CertificateException) {
            e.message?.let { LogCat.d(EXCEPTION, it) }
            null
        }


        // A raw resource named certificate must exist; otherwise getIdentifier returns 0 and
        // openRawResource throws, and that error is not caught here.
        val caInput = context.resources.openRawResource(context.resources.getIdentifier(CERT_NAME, DIR, context.packageName))

        // A parse failure is logged and leaves certificate null instead of throwing.
        try {
            if (cf != null) {
                certificate = cf.generateCertificate(caInput)
                LogCat.d("certificate", "ca=" + (certificate as X509Certificate).subjectDN)
            }
        } catch (e: CertificateException) {
            e.message?.let { LogCat.d(EXCEPTION, it) }
        } finally {
            // The stream is closed whether or not parsing succeeded, and a close failure is only
            // logged.
            try {
                caInput.close()
            } catch (e: IOException) {
                e.message?.let { LogCat.d(EXCEPTION, it) }
            }
        }

        return certificate
    }

    companion object {
        const val PRO = "pro"
        private const val TYPE = "X.509"
        private const val EXCEPTION = "CertificateException"
        private const val DIR = "raw"
        private const val CERT_NAME = "certificate"
        private const val NEXT_HASH = "sha256/yK0sAPGj1oT7YNRpR/ZfsQlt4pEEKbt0VIil23aTvus="
        private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
        private const val ALGORITHM = "sha256/"
    }
}
