package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.UpdateCredentialStatusError

/**
 * Receives the result of the credential status update.
 */
interface UpdateCredentialStatusListener {
    fun onUpdateCredentialStatusSuccess()
    fun onUpdateCredentialStatusFailure(error: UpdateCredentialStatusError)
}
