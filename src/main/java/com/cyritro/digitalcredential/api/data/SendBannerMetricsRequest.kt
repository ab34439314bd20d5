package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Body of a banner tap metric: the platform the tap came from.
 */
data class SendBannerMetricsRequest(
    @SerializedName("platform") val platform: String
)
