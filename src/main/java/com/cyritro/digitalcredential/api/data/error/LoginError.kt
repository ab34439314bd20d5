package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the login. OauthError carries the sign-in library's message (for example the user
 * cancelled the flow); PassCodeRequiredError means the device has no screen lock.
 */
sealed class LoginError : Throwable() {
    class OauthError(val statusCode: Int, val body: String) : LoginError()

    class PassCodeRequiredError(private val statusCode: Int, val body: String) : LoginError() {
        fun getStatusCode(): Int = statusCode
    }

    class UnknownError(val statusCode: Int, val body: String) : LoginError()
}
