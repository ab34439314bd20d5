/*
 * Starts the JustinBle opening process with a mobile key built from a string and reports the
 * outcome to every registered Listener. emitKey wraps the string in a MobileKey and calls
 * startOpening with an anonymous callback. That callback logs each event through LogCat, turns
 * onSuccess into notifySuccess, and maps the JustinException error code to an EmitKeyError before
 * calling notifyFailure. A JustinException thrown while starting also ends in notifyFailure, with
 * EmitKeyError.Unknown, so listeners see one failure path either way. Register listeners before
 * calling emitKey, because the result reaches only the listeners present when the callback runs.
 */
package com.cyritro.digitalcredential.api.usecase

import com.saltosystems.justinmobile.sdk.ble.IJustinBleResultAndDiscoverCallbacks
import com.saltosystems.justinmobile.sdk.ble.JustinBle
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.MobileKey
import com.saltosystems.justinmobile.sdk.model.Result
import com.cyritro.digitalcredential.api.data.error.EmitKeyError
import com.cyritro.digitalcredential.api.utils.BaseObservable
import com.cyritro.digitalcredential.config.LogCat

class EmitKeySaltoUseCase(private val saltoBLE: JustinBle): BaseObservable<EmitKeySaltoUseCase.Listener>() {

    companion object{
        /**
         * The log tag comes from the class's simple name, which Kotlin types as nullable.
         */
        private val TAG = EmitKeySaltoUseCase::class.simpleName
    }

    /**
     * Starts opening with the given mobile key and notifies the listeners of the result.
     */
    fun emitKey(key: String){
        try {
            // If building the MobileKey or calling startOpening throws JustinException, the catch
            // below reports Unknown without logging the exception.
            val mobileKey = MobileKey(key)
            saltoBLE.startOpening(mobileKey, object : IJustinBleResultAndDiscoverCallbacks {
                // This event is only logged. Listeners hear nothing until the final success or
                // failure.
                override fun onPeripheralFound() {
                    LogCat.log(LogCat.LogType.D, TAG, "onPeripheralFound")
                }

                // The Result may be null and is only logged. Listeners get a success that carries
                // no data from it.
                override fun onSuccess(result: Result?) {
                    LogCat.log(LogCat.LogType.D, TAG, "$result")
                    notifySuccess()
                }

                override fun onFailure(ex: JustinException) {
                    LogCat.log(LogCat.LogType.E, TAG, ex.toString())
                    // Each listed code becomes a ProviderError with the same number and a readable
                    // message, so listeners can branch on the code. Any other code, for example
                    // 408 or 415, becomes EmitKeyError.Unknown and loses its number, which still
                    // appears in the log line above.
                    when(ex.errorCode){
                        400 -> notifyFailure(EmitKeyError.ProviderError(400, "A general error has occurred."))
                        401 -> notifyFailure(EmitKeyError.ProviderError(401, "The process is already running and until it finishes no more " +
                                "processes can be executed simultaneously."))
                        402 -> notifyFailure(EmitKeyError.ProviderError(402, "The provided binary information to the mobile key is not valid."))
                        403 -> notifyFailure(EmitKeyError.ProviderError(403, "Bluetooth is not supported by the device."))
                        404 -> notifyFailure(EmitKeyError.ProviderError(404, "Bluetooth feature is not enabled."))
                        405 -> notifyFailure(EmitKeyError.ProviderError(405, "Bluetooth is not activated or is not ready yet."))
                        406 -> notifyFailure(EmitKeyError.ProviderError(406, "GATT (Generic Attribute Profile) server disconnected."))
                        407 -> notifyFailure(EmitKeyError.ProviderError(407, "The operation has been cancelled."))
                        409 -> notifyFailure(EmitKeyError.ProviderError(409, "The search of services has returned zero results."))
                        410 -> notifyFailure(EmitKeyError.ProviderError(410, "Timeout has been reached."))
                        411 -> notifyFailure(EmitKeyError.ProviderError(411, "Invalid characteristics found in the service."))
                        412 -> notifyFailure(EmitKeyError.ProviderError(412, "The lock has returned a protocol version that the current SDK version is " +
                                "not compatible with."))
                        413 -> notifyFailure(EmitKeyError.ProviderError(413, "Invalid data received in the secure protocol process."))
                        414 -> notifyFailure(EmitKeyError.ProviderError(414, "An authentication error has occurred between the mobile phone and the lock."))
                        // The codes from 500 describe the host device's setup (service
                        // declaration, location permission or setting, NFC emulation) rather than
                        // the exchange with the lock.
                        500 -> notifyFailure(EmitKeyError.ProviderError(500, "Bluetooth service cannot be loaded or found. Check it is properly declared " +
                                "in the AndroidManifest.xml file."))
                        501 -> notifyFailure(EmitKeyError.ProviderError(501, "Coarse permission not granted when it is required since Android 6.0 " +
                                "(target SDK 23)."))
                        502 -> notifyFailure(EmitKeyError.ProviderError(502, "Coarse location not enabled when it is necessary since Android 6.0" +
                                " (target SDK 23)."))
                        503 -> notifyFailure(EmitKeyError.ProviderError(503, "No NFC Host Card Emulation available in host."))
                        504 -> notifyFailure(EmitKeyError.ProviderError(504, "Fine permission not granted when it is required since Android 10.0."))
                        505 -> notifyFailure(EmitKeyError.ProviderError(505, "Fine location not enabled when it is necessary since Android 10.0."))
                        else -> notifyFailure(EmitKeyError.Unknown)
                    }
                }
            })
        }catch (exception: JustinException){
            // A thrown exception carries no mapped code here, so the specific reason is dropped.
            notifyFailure(EmitKeyError.Unknown)
        }
    }

    private fun notifyFailure(error: EmitKeyError) {
        for (listener in listeners) {
            listener.onEmitKeyFailure(error)
        }
    }

    private fun notifySuccess() {
        for (listener in listeners) {
            listener.onEmitKeySuccess()
        }
    }

    interface Listener{
        /**
         * Notifies that the emit key process has run successfully.
         */
        fun onEmitKeySuccess()

        /**
         * Notifies that an error has occurred and returns the error and its type.
         */
        fun onEmitKeyFailure(error: EmitKeyError)
    }
}
