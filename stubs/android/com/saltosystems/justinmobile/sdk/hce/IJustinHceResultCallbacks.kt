// Stand-in for the vendor lock SDK (not served by any registry): callbacks of an NFC (HCE) read.
// The run/test plays the lock's NFC reader through JustinLockSimulator.
package com.saltosystems.justinmobile.sdk.hce

import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.Result

interface IJustinHceResultCallbacks {
    fun onFailure(error: JustinException, message: String?)

    fun onSuccess(result: Result, success: String)
}
