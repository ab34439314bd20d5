package com.cyritro.templatesdk.domain.genericcases

import com.cyritro.digitalcredential.api.controller.SendBannerMetrics

/**
 * Reports a banner tap to the server; nothing is returned to the caller.
 */
class SendMetricsUseCase(private val sendBannerMetrics: SendBannerMetrics) {
    fun sendMetrics(bannerId: String) {
        sendBannerMetrics.sendBannerMetrics(bannerId)
    }
}
