// Device side of the vendor lock SDK stand-in: there is no lock here, so the run/test plays one
// through this object. Each call answers on the calling thread and returns false when the SDK
// had nothing to answer (no pending BLE opening, HCE not initialized).
package com.saltosystems.justinmobile.sdk

import com.saltosystems.justinmobile.sdk.ble.JustinBle
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.hce.JustinHce
import com.saltosystems.justinmobile.sdk.model.Result

object JustinLockSimulator {

    /** The lock is found and opens with the pending opening's key. */
    fun openLock(): Boolean {
        val opening = JustinBle.takePending() ?: return false
        opening.callbacks.onPeripheralFound()
        opening.callbacks.onSuccess(Result(opening.mobileKey))
        return true
    }

    /** The pending opening fails with this error code, after the lock was found if peripheralFound. */
    fun failOpening(errorCode: Int, peripheralFound: Boolean = true): Boolean {
        val opening = JustinBle.takePending() ?: return false
        if (peripheralFound) opening.callbacks.onPeripheralFound()
        opening.callbacks.onFailure(JustinException(errorCode))
        return true
    }

    /** The lock's NFC reader reads the key that the app's key provider gives now. */
    fun readHce(): Boolean {
        val session = JustinHce.session ?: return false
        val result = try {
            Result(session.keyProvider())
        } catch (e: JustinException) {
            session.callbacks.onFailure(e, e.message)
            return true
        }
        session.callbacks.onSuccess(result, "Key read: $result")
        return true
    }

    /** The lock's NFC reader fails with this error code. */
    fun failHceRead(errorCode: Int, message: String? = null): Boolean {
        val session = JustinHce.session ?: return false
        session.callbacks.onFailure(JustinException(errorCode, message), message)
        return true
    }

    /** Drops the pending opening and the HCE setup, as a fresh install would. */
    fun reset() {
        JustinBle.takePending()
        JustinHce.session = null
    }
}
