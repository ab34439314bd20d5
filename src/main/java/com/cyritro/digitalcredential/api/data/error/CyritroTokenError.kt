package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of getting or refreshing a token. LoginRequired means the session is gone and a new
 * login is needed; Unknown covers failures that may pass, such as no connection.
 */
sealed class CyritroTokenError : Throwable() {
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) : CyritroTokenError()

    class Unknown(val statusCode: Int, val body: String) : CyritroTokenError()
}
