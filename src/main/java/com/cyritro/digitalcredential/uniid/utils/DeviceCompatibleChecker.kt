/*
 * Reports whether the device has the radio hardware that the configured technology type needs, and
 * NO needs none.
 */
package com.cyritro.digitalcredential.uniid.utils

import android.content.Context

class DeviceCompatibleChecker {

    companion object {

        fun isDeviceCompatible(context: Context): Boolean {
            return when (UniversityTechnologies.getTechnologies(context)) {
                EnumTechnologies.BLE -> {
                    Utils.isBLEAvailableInDevice(context)
                }
                EnumTechnologies.BLE_NFC -> {
                    // Either radio is enough: true when BLE is available, otherwise the NFC check
                    // decides.
                    if (Utils.isBLEAvailableInDevice(context) == false) Utils.isNFCAvailableinDevice(
                        context
                    )
                    else true
                }
                EnumTechnologies.NFC -> {
                    Utils.isNFCAvailableinDevice(context)
                }
                EnumTechnologies.NO -> {
                    true
                }
            }
        }
    }
}
