// Device side of the vendor mobile-keys SDK stand-in: there is no BLE or NFC reader here, so the
// run/test plays one through this object. Each call reports to the listeners the app registered
// (OrigoReaderConnectionCallback, OrigoHceConnectionCallback) on the calling thread, and only while
// the SDK could see the reader: BLE while scanning, NFC while HCE is enabled. Each returns whether
// the event was reported.
package com.selbevia.origo.api

import com.assaabloy.mobilekeys.api.ble.Reader
import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback
import com.selbevia.origo.api.hce.OrigoHceConnectionListener

object OrigoDeviceSimulator {
    private var reader: OrigoReader? = null

    /** A reader comes into range and the phone connects to it. */
    @Synchronized
    fun readerConnectionOpened(openingType: OrigoOpeningType): Boolean {
        if (!isScanning()) return false
        val opened = OrigoReader(Reader())
        reader = opened
        OrigoReaderConnectionCallback.listeners.forEach { it.onReaderConnectionOpened(opened, openingType) }
        return true
    }

    /** The reader ends the connection with this opening status (SUCCESS or a failure). */
    @Synchronized
    fun readerConnectionClosed(openingStatus: OrigoOpeningStatus): Boolean {
        if (!isScanning()) return false
        val closed = takeReader()
        val result = OrigoOpeningResult(openingStatus)
        OrigoReaderConnectionCallback.listeners.forEach { it.onReaderConnectionClosed(closed, result) }
        return true
    }

    /** The connection to the reader fails before an opening result. */
    @Synchronized
    fun readerConnectionFailed(openingType: OrigoOpeningType, openingStatus: OrigoOpeningStatus): Boolean {
        if (!isScanning()) return false
        val failed = takeReader()
        OrigoReaderConnectionCallback.listeners.forEach {
            it.onReaderConnectionFailed(failed, openingType, openingStatus)
        }
        return true
    }

    /** An NFC reader starts an HCE session. */
    fun hceSessionOpened(): Boolean = reportHce { it.onHceSessionOpened() }

    /** The NFC reader reports information during the session. */
    fun hceSessionInfo(info: OrigoReaderConnectionInfoType.Type): Boolean {
        val infoType = OrigoReaderConnectionInfoType(info)
        return reportHce { it.onHceSessionInfo(infoType) }
    }

    /** The HCE session ends with this reason code. */
    fun hceSessionClosed(closeReason: Int): Boolean = reportHce { it.onHceSessionClosed(closeReason) }

    /** Clears the SDK's state and the registered listeners, as a fresh install would. */
    @Synchronized
    fun reset() {
        OrigoMobileKeysApi.getInstance().reset()
        OrigoReaderConnectionCallback.listeners.clear()
        OrigoHceConnectionCallback.listeners.clear()
        reader = null
    }

    private fun takeReader(): OrigoReader = (reader ?: OrigoReader(Reader())).also { reader = null }

    private fun controller(): OrigoReaderConnectionController? =
        OrigoMobileKeysApi.getInstance().let { if (it.isInitialized) it.origiReaderConnectionController else null }

    private fun isScanning() = controller()?.isScanning == true

    private fun reportHce(event: (OrigoHceConnectionListener) -> Unit): Boolean {
        if (controller()?.isHceEnabled != true) return false
        OrigoHceConnectionCallback.listeners.forEach(event)
        return true
    }
}
