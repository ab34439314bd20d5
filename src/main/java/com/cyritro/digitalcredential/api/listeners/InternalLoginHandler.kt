package com.cyritro.digitalcredential.api.listeners

/**
 * Told by CredentialLoginActivity how the sign-in flow ended.
 */
interface InternalLoginHandler {
    fun onInternalLoginSuccess(accessToken: String?)
    fun onInternalLoginFailure(message: String?)
}
