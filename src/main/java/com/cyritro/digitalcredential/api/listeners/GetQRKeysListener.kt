/*
 * Callback contract for loading QR keys: an implementer receives either the list of QRKey values
 * or a GetQRKeysError.
 */
package com.cyritro.digitalcredential.api.listeners

import com.cyritro.digitalcredential.api.data.error.GetQRKeysError
import com.cyritro.digitalcredential.api.data.qr.QRKey

interface   GetQRKeysListener {

    /**
     * success response.
     */
    fun onSuccess(qrKeys: List<QRKey>)

    /**
     * error response.
     */
    fun onFailure(error: GetQRKeysError)
}
