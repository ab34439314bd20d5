package com.cyritro.templatesdk.domain.callback

import com.cyritro.digitalcredential.api.data.error.EmitKeyError

/**
 * The end of a BLE key emission.
 */
interface EndBLECallback {
    fun onBLEisEndCallback()
    fun onBLEisEndWithErrorCallback(error: EmitKeyError)
}
