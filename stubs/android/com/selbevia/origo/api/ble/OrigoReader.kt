// Stand-in for the vendor mobile-keys SDK (not served by any registry): a reader the phone talks
// to. The run/test plays the readers through OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

import com.assaabloy.mobilekeys.api.ble.Reader

class OrigoReader(private val reader: Reader)
