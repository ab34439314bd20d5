/*
 * Throwable-based sealed errors for updating a credential, so cases can be thrown; every case
 * keeps a status code and body text.
 */
package com.cyritro.digitalcredential.api.data.error

/**
 * Public, so callers outside the module can match on it.
 */
sealed class UpdateCredentialError : Throwable() {
    /**
     * Only case with defaults, so it can be built with no response at hand; statusCode then stays
     * -1 and body states that an access token is needed.
     */
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) :
        UpdateCredentialError()

    class AccessDenied(val statusCode: Int, val body: String) : UpdateCredentialError()
    class Forbidden(val statusCode: Int, val body: String) : UpdateCredentialError()
    class NotFound(val statusCode: Int, val body: String) : UpdateCredentialError()
    class InternalError(val statusCode: Int, val body: String) : UpdateCredentialError()
    class BadGateway(val statusCode: Int, val body: String) : UpdateCredentialError()
    class Unknown(val statusCode: Int, val body: String) : UpdateCredentialError()
    class InvalidRequest(val statusCode: Int, val body: String) : UpdateCredentialError()
}
