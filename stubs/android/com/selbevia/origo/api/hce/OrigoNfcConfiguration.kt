// Stand-in for the vendor mobile-keys SDK (not served by any registry): NFC (HCE) configuration;
// the app uses the defaults. The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.hce

class OrigoNfcConfiguration private constructor() {
    class Builder {
        fun build() = OrigoNfcConfiguration()
    }
}
