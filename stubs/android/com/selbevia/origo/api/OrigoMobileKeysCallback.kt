// Stand-in for the vendor mobile-keys SDK (not served by any registry): transaction callback.
// The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

interface OrigoMobileKeysCallback {
    fun handleMobileKeysTransactionCompleted()

    fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException)
}
