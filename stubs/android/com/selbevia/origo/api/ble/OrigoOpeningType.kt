// Stand-in for the vendor mobile-keys SDK (not served by any registry): how an opening was
// triggered, one per trigger. The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

enum class OrigoOpeningType {
    TAP,
    TWIST_AND_GO,
    SEAMLESS
}
