/*
 * Models a server error JSON body holding a numeric status and a message.
 */
package net.cyritro.campusdigital.hid.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "status") var status: Int,
    @Json(name = "message") var message: String
)
