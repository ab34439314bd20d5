/*
 * Declares the operations the business logic runs against the Origo mobile keys API: start-up and
 * initialization, NFC and Bluetooth sensors, scanning, key queries, refresh, endpoint
 * unregistering and invitation submission. Operations that finish asynchronously report back
 * through the nested callback interfaces, and failures carry an error code and a message where the
 * callback allows it.
 */
package net.cyritro.campusdigital.hid.domain

import android.content.Context
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeysApi

/**
 * Wrapper interface used to wrap transformations done in business logic to the OrigoMobileKeysApi.
 */
interface AccessHIDManager {

    /**
     * Groups the callbacks used while the SDK and its sensors are being brought up.
     */
    interface StartUp {
        interface InitSdkCallback {
            fun onStartUpCompleted()
            fun onStartUpFailed(errorCode: String, message: String)
        }

        interface BluetoothCallback {
            fun onBluetoothConnectionOpened()
            fun onBluetoothConnectionFailed()
            fun onBluetoothConnectionClosed()
        }

        interface NfcCallback {
            fun onNfcConnectionOpen()
            fun onNfcConnectionClosed()
        }
    }

    interface RefreshCallback {
        fun onRefreshSuccess()
        fun onRefreshFailed(errorCode: String, message: String)
    }

    interface UnregisterEndPointCallback {
        fun onUnregisterEndPointSuccess()
        fun onUnregisterEndPointFailed()
    }

    interface SubmitInvitationCallback {
        fun onSubmitInvitationCompleted()
        fun onSubmitInvitationFailed(errorCode: String, message: String)
    }

    fun initialize(
        context: Context,
        applicationId: String,
        applicationVersion: String,
        lockServiceCode: Int
    )

    fun initScanning(context: Context)

    fun startNfcSensor(context: Context)
    /**
     * The overload with a callback is told when the NFC connection opens and closes; the one
     * without a callback is given no such listener.
     */
    fun startNfcSensor(context: Context, callback: StartUp.NfcCallback)

    fun startBluetoothSensor(context: Context)
    /**
     * Unlike the NFC callback, this one also has a failure case for the connection.
     */
    fun startBluetoothSensor(context: Context, callback: StartUp.BluetoothCallback)

    fun userHasCredentials(): Boolean

    /**
     * Declared to throw, so callers must catch failures when reading the keys.
     */
    @Throws(Exception::class)
    fun getUserKeys(): List<OrigoMobileKey>

    fun startUp(
        context: Context,
        applicationId: String,
        applicationVersion: String,
        lockServiceCode: Int,
        callback: StartUp.InitSdkCallback
    )

    fun stopScanning()

    /**
     * Hands out the underlying API itself, for calls this interface does not wrap.
     */
    fun mobileKeysFactory(): OrigoMobileKeysApi

    fun refresh(callback: RefreshCallback)

    fun unRegisterEndPoint(
        callback: UnregisterEndPointCallback
    )

    fun submitInvitation(
        invitationCode: String,
        callback: SubmitInvitationCallback
    )

    fun isSensorScanning(): Boolean
}
