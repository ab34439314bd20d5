/*
 * Describes a thank-you page's header, image, footer and button settings, all nullable and read by
 * Gson.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

/**
 * Only the two header fields are var, so they alone can be reassigned; buttonConfig nests a
 * ButtonThankYouConfig.
 */
data class ThankYouPage(
    @SerializedName("headerTitle")
    var headerTitle: String?,
    @SerializedName("headerText")
    var headerText: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("footerTitle")
    val footerTitle: String?,
    @SerializedName("footerText")
    val footerText: String?,
    @SerializedName("buttonConfig")
    val buttonConfig: ButtonThankYouConfig?
)
