package com.cyritro.digitalcredential.uniid.utils

/**
 * The access technologies an entity uses.
 */
enum class EnumTechnologies {
    BLE, BLE_NFC, NFC, NO
}
