// Stand-in for the vendor mobile-keys SDK (not served by any registry): registers the app's BLE
// reader listeners. The run/test plays the readers through OrigoDeviceSimulator, which reports to
// the listeners kept here.
package com.selbevia.origo.api.ble

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class OrigoReaderConnectionCallback(context: Context?) {
    private var registered: OrigoReaderConnectionListener? = null

    fun registerReceiver(listener: OrigoReaderConnectionListener) {
        registered = listener
        listeners.add(listener)
    }

    fun unregisterReceiver() {
        registered?.let { listeners.remove(it) }
        registered = null
    }

    internal companion object {
        val listeners = CopyOnWriteArraySet<OrigoReaderConnectionListener>()
    }
}
