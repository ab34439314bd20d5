package com.cyritro.templatesdk.view.fragment.webView

/**
 * The template's web views use the same chrome client as the payments web view.
 */
typealias WebChromeClientManager = net.cyritro.payments.features.payment.presentation.webview.WebChromeClientManager
