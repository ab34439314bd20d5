/*
 * Wraps an advertisements reply as a result status plus the banner data.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class GetAdvertisementsResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetAdvertisementsDataResponse
) {
}
