/*
 * Gson model for the result block, made of a numeric code and a message.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

data class ResultResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("message")
    val message: String,
)
