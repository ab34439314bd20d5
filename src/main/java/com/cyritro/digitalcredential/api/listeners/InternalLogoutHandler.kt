package com.cyritro.digitalcredential.api.listeners

/**
 * Told by CredentialLoginActivity when the end-session request has finished.
 */
interface InternalLogoutHandler {
    fun onInternalLogoutSuccess()
}
