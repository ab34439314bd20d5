package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the user requests. LoginRequired is raised locally when there is no session; the
 * others come from the server's answer.
 */
sealed class UserError : Throwable() {
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) : UserError()

    class AccessDenied(val statusCode: Int, val body: String) : UserError()
    class Unknown(val statusCode: Int, val body: String) : UserError()
}
