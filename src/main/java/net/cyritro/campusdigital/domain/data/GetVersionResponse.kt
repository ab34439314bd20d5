/*
 * Gson shape of a version reply, pairing a Result status with a string payload.
 */
package net.cyritro.campusdigital.domain.data

import com.google.gson.annotations.SerializedName

data class GetVersionResponse(
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("data")
    val data: String? = null
)
