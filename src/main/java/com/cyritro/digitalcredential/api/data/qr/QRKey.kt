/*
 * A single QR key value with optional start date, expiration date and seconds; dates stay as raw
 * strings, not parsed.
 */
package com.cyritro.digitalcredential.api.data.qr

import com.google.gson.annotations.SerializedName

data class QRKey(
    @SerializedName("value")
    var value: String,
    @SerializedName("startDate")
    var startDate: String?,
    @SerializedName("expirationDate")
    var expirationDate: String?,
    @SerializedName("seconds")
    var seconds: Int?
)
