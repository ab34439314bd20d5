/*
 * Error body model with a status and message; FailureFactory reads it with Gson by property name.
 */
package net.cyritro.payments.core.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse (

    @Json(name = "status")
    var status: Int,

    @Json(name = "message")
    var message: String,

    )
