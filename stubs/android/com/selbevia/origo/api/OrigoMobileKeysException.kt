// Stand-in for the vendor mobile-keys SDK (not served by any registry): the SDK's failure.
// The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

class OrigoMobileKeysException(
    val errorCode: OrigoMobileKeysApiErrorCode,
    message: String?
) : Exception(message)
