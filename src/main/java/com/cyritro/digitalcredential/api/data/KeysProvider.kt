package com.cyritro.digitalcredential.api.data

/**
 * Providers of mobile keys; the name is sent to the server and names the stored key.
 */
enum class KeysProvider {
    Salto
}
