// Stand-in for the vendor mobile-keys SDK (not served by any registry): outcome of an opening.
// The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

enum class OrigoOpeningStatus {
    SUCCESS,
    FAILED,
    TIMED_OUT
}
