package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the logout. LoginRequired means there was no session to end.
 */
sealed class LogoutError : Throwable() {
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) : LogoutError()

    class Unknown(val statusCode: Int, val body: String) : LogoutError()
}
