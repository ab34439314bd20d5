package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.CreateKeyError

/**
 * Told whether the provider's key has been created and stored.
 */
interface CreateKeyListener {
    fun onCreateKeySuccess()
    fun onCreateKeyFailure(error: CreateKeyError)
}
