package com.cyritro.digitalcredential.api.data.qr

/**
 * Providers of QR keys; toString() is compared with the provider of each entry in the response.
 */
enum class QRProviders {
    Inova
}
