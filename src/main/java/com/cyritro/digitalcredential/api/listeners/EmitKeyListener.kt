package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.EmitKeyError

/**
 * Told how an opening with the provider's stored key ended.
 */
interface EmitKeyListener {
    fun onEmitKeySuccess()
    fun onEmitKeyFailure(error: EmitKeyError)
}
