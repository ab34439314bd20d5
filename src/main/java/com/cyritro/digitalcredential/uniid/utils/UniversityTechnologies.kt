/*
 * Collapses EntityConfiguration's two flags, ble and nfc, into one EnumTechnologies value.
 */
package com.cyritro.digitalcredential.uniid.utils

import android.content.Context
import com.cyritro.digitalcredential.config.EntityConfiguration

/**
 * Reads which access technologies the entity uses from its stored configuration.
 */
object UniversityTechnologies {

    fun getTechnologies(context: Context): EnumTechnologies {
        val configuration = EntityConfiguration.getInstance(context)
        return when {
            // The both-flags case must come first, or the ble-only branch would catch it; neither
            // flag set gives NO.
            configuration.ble && configuration.nfc -> EnumTechnologies.BLE_NFC
            configuration.ble -> EnumTechnologies.BLE
            configuration.nfc -> EnumTechnologies.NFC
            else -> EnumTechnologies.NO
        }
    }
}
