/*
 * Gson model of one customer request type: an id and a display name, with helper text given both
 * as plain text and as HTML.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

class CustomerRequestType(
        @SerializedName("requestId")
        val requestId: String,
        @SerializedName("requestName")
        val requestName: String,
        @SerializedName("requestHelper")
        val requestHelper: String,
        @SerializedName("requestHelperHtml")
        val requestHelperHtml: String,
)
