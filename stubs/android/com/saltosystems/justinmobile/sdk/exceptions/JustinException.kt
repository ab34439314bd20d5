// Stand-in for the vendor lock SDK (not served by any registry): the SDK's failure, with the
// numeric error code the app maps. The run/test plays the lock through JustinLockSimulator.
package com.saltosystems.justinmobile.sdk.exceptions

class JustinException(val errorCode: Int, message: String? = null) :
    Exception(message ?: "Error $errorCode")
