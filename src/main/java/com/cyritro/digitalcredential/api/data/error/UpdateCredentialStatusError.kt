package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the credential status update. LoginRequired is raised locally when there is no
 * session; the others come from the server's answer.
 */
sealed class UpdateCredentialStatusError : Throwable() {
    class LoginRequired(val statusCode: Int, val body: String) : UpdateCredentialStatusError()
    class AccessDenied(val statusCode: Int, val body: String) : UpdateCredentialStatusError()
    class Unknown(val statusCode: Int, val body: String) : UpdateCredentialStatusError()
}
