// Stand-in for the vendor mobile-keys SDK (not served by any registry): BLE scan configuration.
// The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

class OrigoScanConfiguration private constructor(
    private val openingTriggers: Array<OrigoOpeningTrigger>,
    private val lockServiceCode: Int,
    private val allowBackgroundScanning: Boolean
) {
    class Builder(
        private val openingTriggers: Array<OrigoOpeningTrigger>,
        private val lockServiceCode: Int
    ) {
        private var allowBackgroundScanning = false

        fun setAllowBackgroundScanning(allow: Boolean) = apply { allowBackgroundScanning = allow }

        fun build() = OrigoScanConfiguration(openingTriggers, lockServiceCode, allowBackgroundScanning)
    }
}
