package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.UserError

/**
 * Receives the user response as a map ("result", and the user's fields under "data") or a
 * UserError.
 */
interface GetCredentialListener {
    fun onSuccess(userInfo: Map<String, Any>)
    fun onFailure(error: UserError)
}
