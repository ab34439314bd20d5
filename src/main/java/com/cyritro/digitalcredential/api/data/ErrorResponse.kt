package com.cyritro.digitalcredential.api.data

/**
 * The generic error response of the API.
 */
data class ErrorResponse(
    val error: Any
)
