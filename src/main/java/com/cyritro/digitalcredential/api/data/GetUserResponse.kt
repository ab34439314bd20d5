/*
 * Pairs a request's result status with the user data returned alongside it.
 */
package com.cyritro.digitalcredential.api.data

import com.google.gson.annotations.SerializedName

data class GetUserResponse(
    @SerializedName("result") var result: ResultResponse,
    @SerializedName("data") val data: GetUserDataResponse
)
