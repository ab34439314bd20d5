/*
 * Chrome client for the payment WebView that ignores page-load progress updates.
 */
package net.cyritro.payments.features.payment.presentation.webview

import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeClientManager : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {}
}
