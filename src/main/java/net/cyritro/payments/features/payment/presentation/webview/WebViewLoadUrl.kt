/*
 * Loads or dispatches a URL from a WebView according to its scheme. loadUrlWithCheck takes the
 * first matching branch and returns true only when an intent URL carried a fallback that was
 * loaded, or a custom scheme was handed to the system. Ordinary page loads and document-viewer
 * loads return false.
 */
package net.cyritro.payments.features.payment.presentation.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

fun WebView.loadUrlWithCheck(
    url: String?,
    additionalHttpHeaders: Map<String, String>? = null,
    needLoadOtherUrl: Boolean = true
): Boolean {
    with(url) {
        when {
            this.isNullOrBlank() -> return false
            this.isStartWithUrlNormal() && needLoadOtherUrl -> loadUrlNormal(this, additionalHttpHeaders)
            this.contains(PDF) -> loadUrl(URL_GOOGLE_VIEWER + this)
            this.startsWith(INTENT) -> return loadIntentScheme(this)
            !this.isStartWithUrlNormal() && this.matches(URL_SCHEME_FORMAT.toRegex()) -> return openAppFromUrlScheme(this)
        }
    }
    return false
}

private fun String.isStartWithUrlNormal(): Boolean = startsWith(HTTP) || startsWith(HTTPS)

private fun WebView.loadIntentScheme(url: String): Boolean {
    val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME) ?: return false
    // Only the browser_fallback_url extra is used; the parsed intent itself is never started.
    intent.getStringExtra(BROWSER_FALLBACK_URL)?.run {
        loadUrl(this)
        return true
    }
    return false
}

private fun WebView.loadUrlNormal(url: String, additionalHttpHeaders: Map<String, String>?) {
    additionalHttpHeaders?.also {
        loadUrl(url, it)
    } ?: loadUrl(url)
}

private fun WebView.openAppFromUrlScheme(url: String): Boolean {
    try {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        this.context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // No app handles this scheme; ignored
    }
    // Returns true even when no app handled the scheme.
    return true
}

private const val PDF = "pdf"
private const val BROWSER_FALLBACK_URL = "browser_fallback_url"
private const val URL_GOOGLE_VIEWER = "https://docs.google.com/viewer?url="
private const val HTTP = "http"
private const val HTTPS = "https"
private const val INTENT = "intent://"
private const val URL_SCHEME_FORMAT: String = ".+://.+"
