/*
 * Builds an OkHttp CertificatePinner for one host from two fixed SHA-256 pins plus, when loading
 * succeeds, the pin of an X.509 certificate read from a raw resource. Loading failures are only
 * logged and drop that resource-derived pin, so the two constant pins are always added. OkHttp
 * accepts a connection when any pin listed for the host matches a certificate in the chain.
 */
package net.cyritro.campusdigitalanalytics.core.api.certificatePinner

import android.content.Context
import android.content.res.Resources

import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

import okhttp3.CertificatePinner

class AddCertificatePinner(private val host: String) {

    companion object {
        private const val CERT_NAME = "certificate"
        private const val DIR = "raw"
        private const val ALGORITHM = "sha256/"
        private const val TYPE = "X.509"
        private const val EXCEPTION = "CertificateException"

        private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
        private const val NEXT_HASH = "sha256/yK0sAPGj1oT7YNRpR/ZfsQlt4pEEKbt0VIil23aTvus="
    }

    /**
     * Every pin is registered under the host passed to the constructor.
     */
    fun certificatePinner(context: Context): CertificatePinner {
        val certificateCert = getCertificate(context)

        var hash: String? = null
        if (certificateCert != null) {
            // pin() yields "sha256/" plus the Base64 SHA-256 of the certificate's public key, the
            // same form as the constants.
            hash = CertificatePinner.pin(certificateCert)
        }
        val certificatePinnerBuilder = CertificatePinner.Builder()
        if (hash != null) {
            certificatePinnerBuilder.add(host, hash)
        }
        // The constant pins are added whether or not the resource certificate loaded.
        certificatePinnerBuilder.add(host, NEXT_HASH)
        certificatePinnerBuilder.add(host, HASH)

        return certificatePinnerBuilder.build()
    }

    private fun getCertificate(context: Context): Certificate? {
        var ca: Certificate? = null
        // With no X.509 factory, cf stays null and the method returns null after still opening and
        // closing the resource.
        val cf = try {
            CertificateFactory.getInstance(TYPE)
        } catch (certificateException: CertificateException) {
            certificateException.message?.let { LogCat.d(EXCEPTION, it) }
            null
        }

        val packageName = context.packageName
        val resources: Resources = context.resources
        // Requires res/raw/certificate to exist: getIdentifier returns 0 otherwise, and
        // openRawResource then throws Resources.NotFoundException, which this method does not
        // catch.
        val resId = resources.getIdentifier(CERT_NAME, DIR, packageName)
        val inputStream: InputStream = resources.openRawResource(resId)

        // The raw resource stream is closed whether or not a factory was available
        try {
            if (cf != null) {
                ca = cf.generateCertificate(inputStream)
                // The factory is of type X.509, so the cast holds; only the subject name is
                // logged.
                LogCat.d("certificate", "ca=" + (ca as X509Certificate?)!!.subjectDN)
            }
        } catch (certificateException: CertificateException) {
            certificateException.message?.let { LogCat.d(EXCEPTION, it) }
        } finally {
            try {
                inputStream.close()
            } catch (ioException: IOException) {
                ioException.message?.let { LogCat.d(EXCEPTION, it) }
            }
        }

        return ca
    }
}
