/*
 * One provider's entry: the provider string and the QR keys listed for it.
 */
package com.cyritro.digitalcredential.api.data.qr

import com.google.gson.annotations.SerializedName

data class GetQRKeysResponseData(
    @SerializedName("keys")
    var keys: List<QRKey>,
    @SerializedName("provider")
    var provider: String
)
