// Stand-in for the vendor mobile-keys SDK (not served by any registry): one issued mobile key.
// The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

import java.util.Date

class OrigoMobileKey internal constructor(
    val beginDate: Date?,
    val label: String,
    val cardNumber: String
)
