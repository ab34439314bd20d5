package net.cyritro.campusdigitalservices.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import java.net.URISyntaxException
import java.util.Locale

private const val URL_GOOGLE_VIEWER = "https://docs.google.com/gview?embedded=true&url="
private const val HTTP = "http"
private const val HTTPS = "https"
private const val INTENT = "intent://"
private const val BROWSER_FALLBACK_URL = "browser_fallback_url"
private const val PDF = "pdf"
private const val URL_SCHEME_FORMAT = ".+://.+"

/**
 * Url Loading with checks scheme.
 *     Cases:
 *     PDF -> Load in external browser or load PDF in webView
 *     Intent scheme -> Load the browser fallback url in webView
 *     URL Scheme -> Open native app associated or not
 *     Normal URL (HTTP/HTTPS) -> Load using webView
 *
 * @receiver webView
 * @param url for loading
 * @param additionalHttpHeaders
 * @param needLoadOtherUrl whether a normal (HTTP/HTTPS) url is loaded here
 * @return Return a boolean with the result of loading:
 *             true -> the url was handled by a PDF viewer, a fallback url or an external app.
 *             false -> otherwise
 */
fun WebView?.loadUrlWithCheck(url: String?,
                              additionalHttpHeaders: MutableMap<String, String>? = null,
                              needLoadOtherUrl: Boolean = true): Boolean {
    if (url != null && this != null) {
        when {
            isStartWithUrlNormal(url) && needLoadOtherUrl -> loadUrlNormal(webView = this,
                    url = url,
                    additionalHttpHeaders = additionalHttpHeaders)
            url.lowercase(Locale.ROOT).contains(PDF) -> {
                if (url.lowercase(Locale.ROOT).endsWith(PDF)) {
                    this.loadUrl(URL_GOOGLE_VIEWER + url)
                } else {
                    openBrowser(this.context, url)
                }
                return true
            }
            url.startsWith(INTENT) -> return loadIntentScheme(this, url)
            isStartWithUrlNormal(url).not() && url.matches(Regex(URL_SCHEME_FORMAT)) -> return openAppFromUrlScheme(this, url)
        }
    }
    return false
}

private fun openBrowser(context: Context, url: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (_: ActivityNotFoundException) {
    }
}

private fun isStartWithUrlNormal(url: String) = url.startsWith(HTTP) || url.startsWith(HTTPS)

private fun hasHttpScheme(url: String): Boolean {
    val scheme = Uri.parse(url).scheme?.lowercase(Locale.ROOT)
    return scheme == HTTP || scheme == HTTPS
}

private fun loadIntentScheme(webView: WebView, url: String): Boolean {
    val intentUri = try {
        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
    } catch (exception: URISyntaxException) {
        return false
    }
    val fallbackUrl = intentUri?.getStringExtra(BROWSER_FALLBACK_URL)
    if (fallbackUrl != null && hasHttpScheme(fallbackUrl)) {
        webView.loadUrl(fallbackUrl)
        return true
    }

    return false
}

private fun loadUrlNormal(webView: WebView, url: String, additionalHttpHeaders: MutableMap<String, String>?) =
        if (additionalHttpHeaders != null) {
            webView.loadUrl(url, additionalHttpHeaders)
        } else {
            webView.loadUrl(url)
        }

private fun openAppFromUrlScheme(webView: WebView, url: String): Boolean {
    try {
        Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
        }.also { webView.context.startActivity(it) }
    } catch (exception: ActivityNotFoundException) {
        // Intent of another App not found
    }
    return true
}
