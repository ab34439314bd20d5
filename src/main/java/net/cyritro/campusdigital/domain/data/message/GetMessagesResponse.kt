/*
 * Top-level reply envelope: a result status object beside the message payload, both mutable and
 * non-null in Kotlin.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName
import com.cyritro.digitalcredential.api.data.ResultResponse

data class GetMessagesResponse(
    @SerializedName("result") var result: ResultResponse,
    @SerializedName("data") var data: GetMessagesDataResponse
)
