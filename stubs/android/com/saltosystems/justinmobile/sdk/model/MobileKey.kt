// Stand-in for the vendor lock SDK (not served by any registry): a mobile key made from the key
// data the app received. The run/test plays the lock through JustinLockSimulator.
package com.saltosystems.justinmobile.sdk.model

import com.saltosystems.justinmobile.sdk.exceptions.JustinException

class MobileKey @Throws(JustinException::class) constructor(data: String?) {
    internal val data: String =
        if (data.isNullOrBlank()) throw JustinException(INVALID_KEY, "Mobile key data is empty") else data

    private companion object {
        const val INVALID_KEY = 402
    }
}
