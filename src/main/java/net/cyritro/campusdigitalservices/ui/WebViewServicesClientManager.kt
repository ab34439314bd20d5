/*
 * A WebViewClient that sends every navigation through loadUrlWithCheck and seeds the page's
 * localStorage with the api key, redirect url and token. Each page start clears localStorage; when
 * hasJs is set, it then writes the three values, but only for pages whose origin equals the first
 * loaded page's origin or redirectUrl's origin. trustedOrigin is fixed by the first page start
 * whose url has a host. Page finish reads the three keys back for logging.
 */
package net.cyritro.campusdigitalservices.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

class WebViewServicesClientManager(private val hasJs: Boolean,
                                   private val token: String?,
                                   private val apiKey: String?,
                                   private val redirectUrl: String?) : WebViewClient() {

    companion object {
        private const val KEY_X_SECURITY_TOKEN = "x-security-token"
        private const val KEY_X_REDIRECT_URL = "x-redirect-url"
        private const val KEY_X_API_KEY = "x-api-key"
        private const val JS_CLEAR_STORAGE = "window.localStorage.clear();"
        private const val JS_SET_ITEM_TEMPLATE = "window.localStorage.setItem('%s', '%s');"
    }

    // Origin of the first page loaded by this client; values are only stored for it and for
    // redirectUrl's origin
    private var trustedOrigin: String? = null


    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
            checkUrl(request?.url.toString(), view)


    /**
     * Below API 24 only this overload is called, so the check lives here; from API 24 the request
     * overload above handles it.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return checkUrl(url, view)
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Runs on every page, whatever the origin, so values from an earlier page never carry
        // over.
        view?.evaluateJavascript(JS_CLEAR_STORAGE, null)
        val origin = url?.let { originOf(it) }
        if (trustedOrigin == null) {
            trustedOrigin = origin
        }
        if (hasJs && origin != null && (origin == trustedOrigin || origin == redirectUrl?.let { originOf(it) })) {
            evaluateJavaScript(view)
        }
        super.onPageStarted(view, url, favicon)
    }


    private fun evaluateJavaScript(webView: WebView?) {
        // The calls are issued in order, so the clear runs before the setItem scripts; null values
        // are skipped.
        webView?.evaluateJavascript(JS_CLEAR_STORAGE) { result ->
            if (result != null) {
                LogCat.d("a", result)
            }
        }
        if (apiKey != null) {
            // Escaping keeps a quote or newline in the value from ending the single-quoted literal
            // in the template.
            webView?.evaluateJavascript(String.format(JS_SET_ITEM_TEMPLATE, KEY_X_API_KEY, escapeJsString(apiKey))) { result ->
                if (result != null) {
                    LogCat.d("a", result)
                }
            }
        }
        if (redirectUrl != null) {
            webView?.evaluateJavascript(String.format(JS_SET_ITEM_TEMPLATE, KEY_X_REDIRECT_URL, escapeJsString(redirectUrl))) { result ->
                if (result != null) {
                    LogCat.d("a", result)
                }
            }
        }
        if (token != null) {
            webView?.evaluateJavascript(String.format(JS_SET_ITEM_TEMPLATE, KEY_X_SECURITY_TOKEN, escapeJsString(token))) { result ->
                if (result != null) {
                    LogCat.d("a", result)
                }
            }
        }
    }

    private fun originOf(url: String): String? {
        val uri = Uri.parse(url)
        // Urls without a host, such as opaque ones, give null and never count as trusted.
        val host = uri.host ?: return null
        return "${uri.scheme}://$host:${uri.port}"
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJsString(value: String) = value
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")

    override fun onPageFinished(view: WebView?, url: String?) {
        // Only the redirect url's value is logged; the other two callbacks log just the key name.
        view?.evaluateJavascript("window.localStorage.getItem('" + KEY_X_SECURITY_TOKEN + "');") {
            LogCat.d("getItem", KEY_X_SECURITY_TOKEN)
        }
        view?.evaluateJavascript("window.localStorage.getItem('" + KEY_X_REDIRECT_URL + "');") { result ->
            LogCat.d("getItem", KEY_X_REDIRECT_URL)
            if (result != null) {
                LogCat.d("getItem", result)
            }
        }
        view?.evaluateJavascript("window.localStorage.getItem('" + KEY_X_API_KEY + "');") {
            LogCat.d("getItem", KEY_X_API_KEY)
        }
        super.onPageFinished(view, url)
    }

    private fun checkUrl(url: String?, webView: WebView?): Boolean {

        LogCat.d("Redirect_URL", url.toString())

        if (url != null) {
            // needLoadOtherUrl is false so that http(s) urls fall through to false rather than
            // being reloaded here.
            return webView.loadUrlWithCheck(url, null, false)
        }
        return false
    }


}
