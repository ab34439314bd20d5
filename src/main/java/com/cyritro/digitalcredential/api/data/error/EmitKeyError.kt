/*
 * Sealed key-emission failures; not a Throwable, so cases can only be passed as values, never
 * thrown.
 */
package com.cyritro.digitalcredential.api.data.error

sealed class EmitKeyError {
    object Unknown : EmitKeyError()
    object NoKeyForThisProvider : EmitKeyError()

    class ProviderError(val code: Int, val message: String) : EmitKeyError()
}
