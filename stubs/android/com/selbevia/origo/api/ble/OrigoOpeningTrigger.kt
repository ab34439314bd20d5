// Stand-in for the vendor mobile-keys SDK (not served by any registry): the opening triggers a
// scan configuration lists. There are no sensors here; the run/test plays the readers through
// OrigoDeviceSimulator.
package com.selbevia.origo.api.ble

import android.content.Context

interface OrigoOpeningTrigger

class OrigoTapOpeningTrigger(context: Context) : OrigoOpeningTrigger

class OrigoTwistAndGoOpeningTrigger(context: Context) : OrigoOpeningTrigger

class OrigoSeamlessOpeningTrigger : OrigoOpeningTrigger
