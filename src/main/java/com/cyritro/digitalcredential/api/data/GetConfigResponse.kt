/*
 * Pairs a result status with the configuration payload; only the result can be reassigned.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class GetConfigResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    val data: GetConfigDataResponsee
) {
}
