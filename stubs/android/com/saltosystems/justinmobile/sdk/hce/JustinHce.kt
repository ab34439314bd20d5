// Stand-in for the vendor lock SDK (not served by any registry): NFC host card emulation. There
// is no NFC here: initialize keeps the key provider and callbacks, and the run/test plays the
// lock's NFC reader through JustinLockSimulator.
package com.saltosystems.justinmobile.sdk.hce

import android.content.Context
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.MobileKey

object JustinHce {
    internal class Session(val keyProvider: () -> MobileKey, val callbacks: IJustinHceResultCallbacks)

    @Volatile
    internal var session: Session? = null

    /** A later call replaces the earlier key provider and callbacks; flag is not used here. */
    @JvmStatic
    @Throws(JustinException::class)
    fun initialize(
        context: Context,
        keyProvider: () -> MobileKey,
        callbacks: IJustinHceResultCallbacks,
        flag: Boolean
    ) {
        session = Session(keyProvider, callbacks)
    }
}
