// Stand-in for the vendor lock SDK (not served by any registry): BLE opening. There is no radio
// here: startOpening keeps the pending opening, and the run/test plays the lock through
// JustinLockSimulator. With no lock answering, the opening times out like a scan that finds none.
package com.saltosystems.justinmobile.sdk.ble

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.MobileKey

class JustinBle(context: Context) {

    /** One opening runs at a time on the phone; a second one fails with 401 until it ends. */
    @Throws(JustinException::class)
    fun startOpening(mobileKey: MobileKey, callbacks: IJustinBleResultAndDiscoverCallbacks) {
        val opening = PendingOpening(mobileKey, callbacks)
        synchronized(Companion) {
            if (pending != null) throw JustinException(ALREADY_RUNNING, "An opening is already running")
            pending = opening
        }
        handler.postDelayed({
            if (takePending(opening)) callbacks.onFailure(JustinException(TIMEOUT, "No lock answered"))
        }, OPENING_TIMEOUT_MS)
    }

    internal class PendingOpening(val mobileKey: MobileKey, val callbacks: IJustinBleResultAndDiscoverCallbacks)

    internal companion object {
        private const val ALREADY_RUNNING = 401
        private const val TIMEOUT = 410
        private const val OPENING_TIMEOUT_MS = 15_000L

        private val handler by lazy { Handler(Looper.getMainLooper()) }
        private var pending: PendingOpening? = null

        /** Ends the pending opening and hands it to the caller, or null if none is running. */
        @Synchronized
        fun takePending(): PendingOpening? = pending.also { pending = null }

        @Synchronized
        private fun takePending(opening: PendingOpening): Boolean =
            (pending === opening).also { if (it) pending = null }
    }
}
