/*
 * Wraps the list of provider key groups read from the JSON field providedKeys.
 */
package com.cyritro.digitalcredential.api.data.qr

import com.google.gson.annotations.SerializedName

data class GetQRKeysResponseDataList(
    @SerializedName("providedKeys")
    var providedKeys: List<GetQRKeysResponseData>
)
