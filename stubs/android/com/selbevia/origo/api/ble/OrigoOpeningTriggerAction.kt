// Stand-in for the vendor mobile-keys SDK (not served by any registry): wrapper of the lower SDK's
// trigger action. The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

import com.assaabloy.mobilekeys.api.ble.OpeningTriggerAction

class OrigoOpeningTriggerAction(private val action: OpeningTriggerAction)
