// Stand-in for the vendor mobile-keys SDK (not served by any registry): transaction callback with
// progress. The run/test plays the device side (readers) through OrigoDeviceSimulator.
package com.selbevia.origo.api

interface OrigoMobileKeysProgressCallback : OrigoMobileKeysCallback {
    fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent)
}
