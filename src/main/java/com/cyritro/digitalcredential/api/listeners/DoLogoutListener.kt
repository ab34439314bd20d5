package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.LogoutError

/**
 * Receives the result of the logout.
 */
interface DoLogoutListener {
    fun onLogoutSuccess()
    fun onLogoutFailure(error: LogoutError)
}
