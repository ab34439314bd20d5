// Stand-in for the vendor lock SDK (not served by any registry): callbacks of a BLE opening.
// The run/test plays the lock through JustinLockSimulator.
package com.saltosystems.justinmobile.sdk.ble

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.Result

interface IJustinBleResultAndDiscoverCallbacks {
    fun onPeripheralFound()

    fun onSuccess(result: Result?)

    fun onFailure(ex: JustinException)
}
