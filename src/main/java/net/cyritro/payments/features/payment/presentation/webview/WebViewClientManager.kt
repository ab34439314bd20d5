/*
 * Watches the URLs a WebView navigates to and reports the payment outcome to a
 * WebViewPaymentResult listener. Both URL-loading hooks and the page-start hook pass the URL to
 * checkUrl, which looks for fixed marker substrings in it. None of the hooks change the loading
 * decision, which is left to the WebViewClient defaults, so the page keeps loading inside the
 * WebView.
 */
package net.cyritro.payments.features.payment.presentation.webview

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewClientManager(
    private val webViewPaymentResult: WebViewPaymentResult
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        checkUrl(request?.url.toString())
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The WebResourceRequest overload only exists from API 24, so the check runs here only on
        // older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            checkUrl(url)
        }
        // Returning false means that you are going to load this url in the WebView itself
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        checkUrl(url)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    private fun checkUrl(url: String?) {
        // A null or empty URL is reported as an error.
        if (url.isNullOrEmpty()) {
            webViewPaymentResult.onReceivedError()
            return
        }
        when {
            url.contains(CHAIN_PAID_SUCCESS) -> webViewPaymentResult.paidSuccess()
            url.contains(CHAIN_PAID_DENIED) || url.contains(CHAIN_PAID_ERROR) ->
                webViewPaymentResult.onReceivedError()
        }
    }

    interface WebViewPaymentResult {
        fun paidSuccess()

        fun getPaymentReference(): String

        fun onReceivedError()
    }

    companion object {
        private const val CHAIN_PAID_SUCCESS = "nbResponse=Aprobado"
        private const val CHAIN_PAID_DENIED = "nbResponse=Rechazado"
        private const val CHAIN_PAID_ERROR = "nbResponse=Error"
    }
}
