package com.cyritro.digitalcredential.uniid.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * What the device's hardware offers, whether or not it is switched on.
 */
object Utils {

    fun isBLEAvailableInDevice(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    fun isNFCAvailableinDevice(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
}
