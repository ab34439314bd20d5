// Stand-in for the vendor mobile-keys SDK (not served by any registry): result reported when a
// reader connection closes. The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

class OrigoOpeningResult internal constructor(val openingStatus: OrigoOpeningStatus)
