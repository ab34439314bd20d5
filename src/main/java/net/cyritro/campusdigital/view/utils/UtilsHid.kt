/*
 * Queries device hardware for the access feature: the vibrator service and the NFC and Bluetooth
 * adapter states, mapped to the app's status enums.
 */
package net.cyritro.campusdigital.view.utils

import android.bluetooth.BluetoothManager
import android.content.Context
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import net.cyritro.campusdigital.hid.presentation.BluetoothStatus
import net.cyritro.campusdigital.hid.presentation.NFCStatus

object UtilsHid {
    fun vibrate(context: Context){
        // Android S and later get the vibrator through VibratorManager; older versions use the
        // deprecated VIBRATOR_SERVICE.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    fun getNfcStatus(context: Context): NFCStatus{
        val adapter = NfcAdapter.getDefaultAdapter(context)
        // Three outcomes: no adapter means no NFC hardware, otherwise enabled or not.
        return if (adapter == null) NFCStatus.NonExists
        else if (adapter.isEnabled) NFCStatus.Enabled
        else NFCStatus.NotEnabled
    }

    fun getBluetoothStatus(context: Context): BluetoothStatus{
        val bluetoothAdapter = context.getSystemService(BluetoothManager::class.java).adapter
        // A missing adapter and a disabled one both map to NotEnabled.
        return if (bluetoothAdapter?.isEnabled == true) BluetoothStatus.Enabled
        else BluetoothStatus.NotEnabled
    }
}
