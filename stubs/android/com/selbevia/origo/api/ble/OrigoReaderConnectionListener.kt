// Stand-in for the vendor mobile-keys SDK (not served by any registry): listener for BLE reader
// connections. The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

interface OrigoReaderConnectionListener {
    fun onReaderConnectionOpened(reader: OrigoReader, openingType: OrigoOpeningType)

    fun onReaderConnectionClosed(reader: OrigoReader, openingResult: OrigoOpeningResult)

    fun onReaderConnectionFailed(
        reader: OrigoReader,
        openingType: OrigoOpeningType,
        openingStatus: OrigoOpeningStatus
    )
}
