/*
 * Pairs a result status with the entity configuration payload; both can be reassigned after
 * parsing.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class GetEntityConfigResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetEntityConfigResponseData
) {

}
