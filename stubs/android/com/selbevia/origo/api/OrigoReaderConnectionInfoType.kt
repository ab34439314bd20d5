// Stand-in for the vendor mobile-keys SDK (not served by any registry): information reported
// during an HCE session. The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

class OrigoReaderConnectionInfoType internal constructor(val readerConnectionInfoType: Type) {
    enum class Type {
        APPLICATION_SELECTED,
        CREDENTIAL_SENT,
        NO_CREDENTIAL
    }
}
