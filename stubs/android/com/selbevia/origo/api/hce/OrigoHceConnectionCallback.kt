// Stand-in for the vendor mobile-keys SDK (not served by any registry): registers the app's HCE
// session listeners. The run/test plays the NFC readers through OrigoDeviceSimulator, which
// reports to the listeners kept here.
package com.selbevia.origo.api.hce

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class OrigoHceConnectionCallback(context: Context) {
    private var registered: OrigoHceConnectionListener? = null

    fun registerReceiver(listener: OrigoHceConnectionListener) {
        registered = listener
        listeners.add(listener)
    }

    fun unregisterReceiver() {
        registered?.let { listeners.remove(it) }
        registered = null
    }

    internal companion object {
        val listeners = CopyOnWriteArraySet<OrigoHceConnectionListener>()
    }
}
