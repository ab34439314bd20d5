/*
 * Sends link navigation inside the WebView through loadUrlWithCheck and retries a page once if it
 * finishes blank. On API 24 and above the request-based overload handles links. On older versions
 * the string-based overload does. Both overloads return loadUrlWithCheck's result as the "handled"
 * flag. onPageFinished keeps the last reloaded URL so that an empty page is retried only once.
 */
package com.cyritro.templatesdk.view.fragment.webView

import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.cyritro.templatesdk.view.utils.loadUrlWithCheck

class WebViewClientManager : WebViewClient(){

    /**
     * URL of the page reloaded most recently for being empty; it stops the reload from looping.
     */
    private var reloadedUrl: String? = null

    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Whatever loadUrlWithCheck returns, called with null and false, tells WebView whether the
        // navigation was handled.
        return view.loadUrlWithCheck(request?.url.toString(), null, false)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // From API 24 the request overload above already decides, so this one returns false and
        // lets WebView load the page itself.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            webView.loadUrlWithCheck(url, null, false)
        } else {
            false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // A page that finishes with zero content height is reloaded once. A null view falls through to
        // super.
        if (view?.contentHeight == 0 && url != reloadedUrl) {
            reloadedUrl = url
            view.reload()
        } else {
            // Example: page A finishes with contentHeight 0, so reloadedUrl becomes A and the page
            // reloads; if it finishes empty again, url equals reloadedUrl, so this branch clears
            // the field and a later visit to A can be retried once more.
            reloadedUrl = null
            super.onPageFinished(view, url)
        }
    }
}
