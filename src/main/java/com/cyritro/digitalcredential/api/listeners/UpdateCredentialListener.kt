package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.UpdateCredentialError

/**
 * Receives the updated user as a map ("result", and the user's fields under "data") or an
 * UpdateCredentialError.
 */
interface UpdateCredentialListener {
    fun onUpdateCredentialSuccess(response: Map<String, Any>)
    fun onUpdateCredentialFailure(error: UpdateCredentialError)
}
