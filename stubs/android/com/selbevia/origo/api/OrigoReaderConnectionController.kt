// Stand-in for the vendor mobile-keys SDK (not served by any registry): BLE scanning and HCE
// switches. There is no radio here: scanning shows its foreground notification and opens the SDK
// to readers, which the run/test plays through OrigoDeviceSimulator.
package com.selbevia.origo.api

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

class OrigoReaderConnectionController internal constructor(private val context: Context) {
    var isScanning = false
        @Synchronized get
        private set

    internal var isHceEnabled = false
        @Synchronized get
        private set

    @Synchronized
    fun startForegroundScanning(notification: Notification) {
        notificationManager().notify(SCANNING_NOTIFICATION_ID, notification)
        isScanning = true
    }

    @Synchronized
    fun stopScanning() {
        if (isScanning) notificationManager().cancel(SCANNING_NOTIFICATION_ID)
        isScanning = false
    }

    @Synchronized
    fun enableHce() {
        isHceEnabled = true
    }

    @Synchronized
    fun disableHce() {
        isHceEnabled = false
    }

    private fun notificationManager() =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private companion object {
        const val SCANNING_NOTIFICATION_ID = 0x0A11
    }
}
