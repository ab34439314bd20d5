/*
 * Gson model of the QR key reply: a result block and a list of per-provider key groups.
 */
package com.cyritro.digitalcredential.api.data.qr

import com.google.gson.annotations.SerializedName
import com.cyritro.digitalcredential.api.data.ResultResponse

data class GetQRKeysResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetQRKeysResponseDataList
)
