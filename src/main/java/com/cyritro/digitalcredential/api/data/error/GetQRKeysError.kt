package com.cyritro.digitalcredential.api.data.error

/**
 * Failures of the QR keys request. NoKeyForThisProvider means the answer held no keys for the
 * asked provider.
 */
sealed class GetQRKeysError : Throwable() {
    class LoginRequired(
        val statusCode: Int = -1,
        val body: String = "Access token is required to perform this operation"
    ) : GetQRKeysError()

    class AccessDenied(val statusCode: Int, val body: String) : GetQRKeysError()
    class NoKeyForThisProvider : GetQRKeysError()
    class Unknown(val statusCode: Int, val body: String) : GetQRKeysError()
}
