/*
 * Gson shape of a status block; code and message stay null when the JSON omits them.
 */
package net.cyritro.campusdigital.domain.data

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null
)
