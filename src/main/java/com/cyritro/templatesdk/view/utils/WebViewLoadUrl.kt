package com.cyritro.templatesdk.view.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import java.net.URISyntaxException

private const val BROWSER_FALLBACK_URL = "browser_fallback_url"
private const val HTTPS = "https"
private const val HTTP = "http"
private const val URL_SCHEME_FORMAT = ".+://.+"
private const val PDF = "pdf"
private const val INTENT = "intent://"
private const val URL_GOOGLE_VIEWER = "https://docs.google.com/viewer?url="

/**
 * Returns true when the URL was handed to a PDF viewer, an intent fallback or an external app;
 * http(s) URLs are handled here and return false.
 */
fun WebView?.loadUrlWithCheck(url: String?, additionalHttpHeaders: Map<String, String>? = null, needLoadOtherUrl: Boolean = true): Boolean {
    if (url == null || this == null) return false

    // With needLoadOtherUrl false, an http(s) URL skips this step; it is then handled only if it
    // contains pdf, otherwise the function returns false.
    if (url.isStartWithUrlNormal() && needLoadOtherUrl) {
        loadUrlNormal(url, additionalHttpHeaders)
        return false
    }

    if (url.lowercase().contains(PDF)) {
        if(url.lowercase().endsWith(PDF))
            loadUrl(URL_GOOGLE_VIEWER + url)
        else
            this.context.openBrowser(url)
        return true
    }

    if (url.startsWith(INTENT)) {
        return loadIntentScheme(url)
    }

    if ((!url.isStartWithUrlNormal()) && url.matches(URL_SCHEME_FORMAT.toRegex())) {
        return openAppFromUrlScheme(url)
    }

    return false
}

// Loads the intent's browser fallback URL, if it declares an http or https one
private fun WebView.loadIntentScheme(url: String): Boolean {
    val intent = try {
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
    } catch (_: URISyntaxException) {
        return false
    }
    val uri = intent?.getStringExtra(BROWSER_FALLBACK_URL) ?: return false
    val scheme = Uri.parse(uri).scheme?.lowercase()
    if (scheme != HTTP && scheme != HTTPS) return false
    loadUrl(uri)
    return true
}

/**
 * Case-sensitive prefix test; the http prefix alone already covers https.
 */
private fun String.isStartWithUrlNormal() = this.startsWith(HTTP) || this.startsWith(HTTPS)

private fun Context.openBrowser(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        startActivity(intent)
    } catch (_: ActivityNotFoundException) {
    }
}

private fun WebView.loadUrlNormal(url: String, additionalHttpHeaders: Map<String, String>? = null) {
    if (additionalHttpHeaders != null) loadUrl(url, additionalHttpHeaders) else loadUrl(url)
}

/**
 * Returns true even when no app can handle the URL, because the missing-activity error is
 * swallowed; NEW_TASK lets startActivity work from a non-Activity context.
 */
private fun WebView.openAppFromUrlScheme(url: String) : Boolean{
    try {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        this.context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
    }
    return true
}
