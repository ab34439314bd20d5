package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the entity token request, by the server's answer. -1 marks a failure with no HTTP
 * response.
 */
sealed class EntityTokenError : Throwable() {
    class AccessDenied(val statusCode: Int, val body: String) : EntityTokenError()
    class Unknown(val statusCode: Int, val body: String) : EntityTokenError()
}
