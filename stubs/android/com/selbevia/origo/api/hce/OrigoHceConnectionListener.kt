// Stand-in for the vendor mobile-keys SDK (not served by any registry): listener for NFC (HCE)
// sessions. The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.hce

import com.selbevia.origo.api.OrigoReaderConnectionInfoType

interface OrigoHceConnectionListener {
    fun onHceSessionOpened()

    fun onHceSessionClosed(closeReason: Int)

    fun onHceSessionInfo(origoReaderConnectionInfoType: OrigoReaderConnectionInfoType)
}
