package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.CyritroTokenError

/**
 * Receives a live token of the session or a CyritroTokenError.
 */
interface GetCyritroTokenListener {
    fun onSuccess(cyritroToken: String)
    fun onFailure(error: CyritroTokenError)
}
