/*
 * Wraps the Origo mobile keys API behind AccessHIDManager, covering SDK setup, endpoint
 * registration with an invitation, key refresh and listing, and BLE/NFC reader scanning.
 * `initialize` configures the SDK once with three BLE opening triggers, background scanning and
 * NFC settings. `startUp` then fetches `mobileKeys` and runs the application startup transaction.
 * `mobileKeys` and `mobileKeysFactory` are lateinit, so one of these must run before the methods
 * that use them. `initScanning` registers BLE and HCE listeners and starts foreground scanning.
 * Reader results pass through a time throttle before showing the result screen and sending an
 * analytics event.
 */
package net.cyritro.campusdigital.hid.domain

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selbevia.origo.api.OrigoApiConfiguration
import com.selbevia.origo.api.OrigoMobileKey
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.api.OrigoProgressEvent
import com.selbevia.origo.api.OrigoReaderConnectionController
import com.selbevia.origo.api.OrigoReaderConnectionInfoType
import com.selbevia.origo.api.ble.OrigoOpeningResult
import com.selbevia.origo.api.ble.OrigoOpeningStatus
import com.selbevia.origo.api.ble.OrigoOpeningTrigger
import com.selbevia.origo.api.ble.OrigoOpeningType
import com.selbevia.origo.api.ble.OrigoReader
import com.selbevia.origo.api.ble.OrigoReaderConnectionCallback
import com.selbevia.origo.api.ble.OrigoReaderConnectionListener
import com.selbevia.origo.api.ble.OrigoScanConfiguration
import com.selbevia.origo.api.ble.OrigoSeamlessOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTapOpeningTrigger
import com.selbevia.origo.api.ble.OrigoTwistAndGoOpeningTrigger
import com.selbevia.origo.api.hce.OrigoHceConnectionCallback
import com.selbevia.origo.api.hce.OrigoHceConnectionListener
import com.selbevia.origo.api.hce.OrigoNfcConfiguration

import net.cyritro.campusdigital.hid.presentation.notifications.UnlockNotification
import net.cyritro.campusdigital.hid.presentation.result.HidResultReader
import net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity
import net.cyritro.campusdigital.view.extensions.vibratePhone
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.LogCat

class AccessHIDManagerImp : AccessHIDManager {

    /**
     * Assigned in `initialize`. `startUp` only calls `initialize` when the SDK reports it is not
     * initialized, so this field is set only when this instance does the initialization itself.
     */
    private lateinit var mobileKeysFactory: OrigoMobileKeysApi

    /**
     * Built only on the first SDK initialization and handed to the SDK. If the SDK was already
     * initialized, this stays unassigned.
     */
    lateinit var scanConfiguration: OrigoScanConfiguration

    /**
     * Assigned when scanning starts in `initializeReader`. `isSensorScanning` and `stopReader`
     * check `isInitialized` before touching it.
     */
    lateinit var readerConnectionController: OrigoReaderConnectionController

    /**
     * Time in epoch milliseconds of the last result feedback that passed the throttle. It starts
     * at 0, so the first check always passes.
     */
    private var lastFeedbackDate = 0L

    /**
     * Holds only the BLE receiver registered by the scanning variant of `startBluetoothSensor`, so
     * `stopReader` can unregister it. The callback variant's receiver is not stored here.
     */
    private var scanReaderCallback: OrigoReaderConnectionCallback? = null

    private var scanHceCallback: OrigoHceConnectionCallback? = null

    /**
     * Set in `startUp` from the SDK. `submitInvitation` and `userHasCredentials` read it directly,
     * so they require `startUp` to have run first.
     */
    lateinit var mobileKeys: OrigoMobileKeys

    val TAG = AccessHIDManagerImp::class.simpleName

    companion object {
        /**
         * Minimum gap in milliseconds between two reader feedbacks. It is compared against
         * differences of `System.currentTimeMillis()`.
         */
        const val INTERVAL_BETWEEN_FEEDBACKS = 1500
        /**
         * Fully qualified class name compared with the foreground task's top activity to detect
         * that the result screen is already showing.
         */
        const val PACKAGE_RESULT_READER_ACTIVITY = "net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity"
    }

    /**
     * Sets up the SDK singleton only if it is not yet initialized. Repeated calls after success do
     * nothing beyond fetching the instance.
     */
    override fun initialize(
        context: Context,
        applicationId: String,
        applicationVersion: String,
        lockServiceCode: Int
    ) {
        mobileKeysFactory = OrigoMobileKeysApi.getInstance()

        // Skipping this branch leaves `scanConfiguration` unassigned, because it is only built
        // inside.
        if (!mobileKeysFactory.isInitialized()) {

            val triggers = arrayOf<OrigoOpeningTrigger>(
                OrigoTapOpeningTrigger(context),
                OrigoTwistAndGoOpeningTrigger(context),
                OrigoSeamlessOpeningTrigger()
            )

            // Tap, twist-and-go and seamless triggers are all enabled, and background scanning is
            // allowed. `lockServiceCode` selects which locks the scan targets.
            scanConfiguration = OrigoScanConfiguration.Builder(triggers, lockServiceCode)
                .setAllowBackgroundScanning(true)
                .build()

            val config = OrigoApiConfiguration.Builder()
                .setApplicationId(applicationId)
                .setApplicationDescription(applicationVersion)
                .setNfcParameters(OrigoNfcConfiguration.Builder().build())
                .build()

            mobileKeysFactory.initialize(context, config, scanConfiguration, applicationId)

            // `check` throws IllegalStateException if initialization did not take effect.
            // `startUp` catches that exception and reports it through its failure callback.
            check(mobileKeysFactory.isInitialized())
        }
    }

    /**
     * Results arrive asynchronously through `callback`. A failed init check is reported
     * synchronously through `onStartUpFailed` instead.
     */
    override fun startUp(
        context: Context,
        applicationId: String,
        applicationVersion: String,
        lockServiceCode: Int,
        callback: AccessHIDManager.StartUp.InitSdkCallback
    ) {

        try {
            // Queries the singleton directly rather than `mobileKeysFactory`, because that field
            // may not be assigned yet on the first call.
            if (!OrigoMobileKeysApi.getInstance().isInitialized()) {

                initialize(context, applicationId, applicationVersion, lockServiceCode)

            }

            // Replaces any previous `mobileKeys` with the SDK's current instance, so later calls
            // always use the most recent one.
            mobileKeys = mobileKeysFactory.getMobileKeys()

            mobileKeys.applicationStartup(object : OrigoMobileKeysCallback {
                override fun handleMobileKeysTransactionCompleted() {
                    LogCat.log(LogCat.LogType.D, TAG, "HID SDK inicializado")
                    callback.onStartUpCompleted()
                }

                override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException) {
                    LogCat.log(LogCat.LogType.E, TAG, "HID SDK error inicialización")
                    // The error code enum name becomes the first argument, and a null message
                    // becomes an empty string.
                    callback.onStartUpFailed(
                        exception.errorCode.name, exception.message ?: ""
                    )
                }
            })
        } catch (e: IllegalStateException) {
            // The exception message goes in the code slot with an empty message. When the message
            // is null, the literal "APP STARTUP" is used.
            callback.onStartUpFailed(e.message ?: "APP STARTUP", "")
        }
    }


    override fun mobileKeysFactory(): OrigoMobileKeysApi {
        return mobileKeysFactory
    }

    /**
     * Runs an endpoint update to sync keys with the server. Progress events are ignored, and only
     * completion or failure reach `callback`.
     */
    override fun refresh(callback: AccessHIDManager.RefreshCallback) {

        try {
            mobileKeysFactory.getMobileKeys().endpointUpdate(object :
                OrigoMobileKeysProgressCallback {
                override fun handleMobileKeysTransactionCompleted() {
                    callback.onRefreshSuccess()
                }

                override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException) {
                    callback.onRefreshFailed(exception.errorCode.name, exception.message ?: "")
                }

                override fun handleMobileKeysTransactionProgress(origoProgressEvent: OrigoProgressEvent) {
                }
            })
        } catch (e: IllegalStateException) {
            // Mirrors `startUp`: a null message falls back to "ENDPOINTUPDATE" in the code slot.
            callback.onRefreshFailed(e.message ?: "ENDPOINTUPDATE", "")
        }
    }

    @Throws(Exception::class)
    override fun getUserKeys(): MutableList<OrigoMobileKey> {
        return mobileKeysFactory.getMobileKeys().listMobileKeys()
    }

    /**
     * An OrigoMobileKeysException is treated as "no credentials" rather than surfaced.
     */
    override fun userHasCredentials(): Boolean {
        return try {
            mobileKeys.isEndpointSetupComplete
        } catch (ex: OrigoMobileKeysException) {
            false
        }
    }

    /**
     * Registers this device as an endpoint using the invitation code. Success means
     * `userHasCredentials` can afterwards report a completed setup.
     */
    override fun submitInvitation(
        invitationCode: String,
        callback: AccessHIDManager.SubmitInvitationCallback
    ) {

        mobileKeys.endpointSetup(object : OrigoMobileKeysCallback {
            override fun handleMobileKeysTransactionCompleted() {
                callback.onSubmitInvitationCompleted()
            }

            override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException) {
                callback.onSubmitInvitationFailed(
                    exception.errorCode.name,
                    exception.message ?: ""
                )
            }
        }, invitationCode)
    }

    /**
     * This callback variant only forwards open, closed and failed events to `callback`. It keeps
     * no reference to its receiver, so `stopReader` cannot unregister it.
     */
    override fun startBluetoothSensor(
        context: Context,
        callback: AccessHIDManager.StartUp.BluetoothCallback
    ) {

        val readerConnectionCallback = OrigoReaderConnectionCallback(context)

        readerConnectionCallback.registerReceiver(object : OrigoReaderConnectionListener {
            override fun onReaderConnectionOpened(
                reader: OrigoReader,
                openingType: OrigoOpeningType
            ) {
                callback.onBluetoothConnectionOpened()
            }

            override fun onReaderConnectionClosed(
                reader: OrigoReader,
                openingResult: OrigoOpeningResult
            ) {
                callback.onBluetoothConnectionClosed()
            }

            override fun onReaderConnectionFailed(
                reader: OrigoReader,
                openingType: OrigoOpeningType,
                openingStatus: OrigoOpeningStatus
            ) {
                callback.onBluetoothConnectionFailed()
            }

        })
    }

    /**
     * This scanning variant gives user feedback itself. It vibrates when a connection opens and,
     * when one ends, shows a success or error screen and sends analytics.
     */
    override fun startBluetoothSensor(context: Context) {

        val readerConnectionCallback = OrigoReaderConnectionCallback(context)
        // Stored so that `stopScanning` can unregister this receiver later.
        scanReaderCallback = readerConnectionCallback

        readerConnectionCallback.registerReceiver(object : OrigoReaderConnectionListener {
            override fun onReaderConnectionOpened(
                reader: OrigoReader,
                openingType: OrigoOpeningType
            ) {
                context.vibratePhone()
            }

            override fun onReaderConnectionClosed(
                reader: OrigoReader,
                openingResult: OrigoOpeningResult
            ) {

                // Closed and failed events share one throttle. For example, a close at time t and
                // a failure at t+1000 ms show only the first, while one at t+1600 ms shows both.
                if (isIntervalBetweenFeedbacksEnough()) {
                    // Only SUCCESS counts as a granted opening. Every other status takes the error
                    // screen and a Failed analytics event.
                    if (openingResult.openingStatus == OrigoOpeningStatus.SUCCESS) {
                        LogCat.log(LogCat.LogType.D, TAG, "onReaderConnectionClosed, SUCCESS")
                        launchHidResultReaderActivity(context, HidResultReader.SuccessReader())
                        AnalyticsHelper.sendEventAccessControlResult(
                            AnalyticsHelper.AccessVendor.Hid,
                            AnalyticsHelper.Result.Success,
                            null
                        )
                    } else {
                        LogCat.log(
                            LogCat.LogType.D,
                            TAG,
                            "KO" + openingResult.openingStatus.name
                        )
                        launchHidResultReaderActivity(context, HidResultReader.ErrorReader())
                        AnalyticsHelper.sendEventAccessControlResult(
                            AnalyticsHelper.AccessVendor.Hid,
                            AnalyticsHelper.Result.Failed,
                            null
                        )
                    }
                }
            }

            override fun onReaderConnectionFailed(
                reader: OrigoReader,
                openingType: OrigoOpeningType,
                openingStatus: OrigoOpeningStatus
            ) {
                // Logging happens before the throttle, so every failure is logged even when no
                // screen is shown.
                LogCat.log(LogCat.LogType.D, TAG, "onReaderConnectionFailed" + openingStatus.name)
                if (isIntervalBetweenFeedbacksEnough()) {
                    launchHidResultReaderActivity(context, HidResultReader.ErrorReader())
                    AnalyticsHelper.sendEventAccessControlResult(
                        AnalyticsHelper.AccessVendor.Hid,
                        AnalyticsHelper.Result.Failed,
                        null
                    )
                }
            }

        })
    }

    /**
     * HCE listener for scanning. It logs session events and, on close, vibrates and sends an NFC
     * analytics event whatever `closeReason` is.
     */
    override fun startNfcSensor(context: Context) {

        val hceConnectionCallback = OrigoHceConnectionCallback(context)
        scanHceCallback = hceConnectionCallback

        hceConnectionCallback.registerReceiver(object : OrigoHceConnectionListener {
            override fun onHceSessionOpened() {
                LogCat.log(LogCat.LogType.D, TAG, "onHceSessionOpened")
            }

            override fun onHceSessionClosed(closeReason: Int) {
                LogCat.log(LogCat.LogType.D, TAG, "onHceSessionClosed with code $closeReason")
                // Runs on every session close, regardless of the close reason.
                context.vibratePhone()
                AnalyticsHelper.sendEventAccessControlResult(
                    AnalyticsHelper.AccessVendor.Hid,
                    AnalyticsHelper.Result.NFC,
                    null
                )
            }

            override fun onHceSessionInfo(origoReaderConnectionInfoType: OrigoReaderConnectionInfoType) {
                LogCat.log(
                    LogCat.LogType.D,
                    TAG,
                    "onHceSessionInfo with info ${origoReaderConnectionInfoType.readerConnectionInfoType.name}"
                )
            }
        })

    }

    /**
     * Reports false until `initializeReader` has assigned the controller. After that, it reflects
     * the controller's own scanning state.
     */
    override fun isSensorScanning(): Boolean {
        return if (::readerConnectionController.isInitialized) readerConnectionController.isScanning
        else false
    }

    /**
     * Does nothing while the controller reports scanning, which avoids registering duplicate
     * listeners. Listeners are registered first, then the reader starts.
     */
    override fun initScanning(context: Context) {
        if (!isSensorScanning()) {
            startBluetoothSensor(context)
            startNfcSensor(context)
            initializeReader(context)
        }
    }

    /**
     * Fetches the reader controller from `mobileKeysFactory`, so SDK initialization must have
     * happened in this instance.
     */
    private fun initializeReader(context: Context) {
        readerConnectionController = mobileKeysFactory.origiReaderConnectionController

        val notification = UnlockNotification.create(context)
        // Foreground scanning needs a notification, which is built each time scanning starts.
        readerConnectionController.startForegroundScanning(notification)

        LogCat.log(LogCat.LogType.D, TAG, "startScanning")

        // Turns on NFC card emulation after BLE scanning has started, so both paths are active
        // together.
        readerConnectionController.enableHce()
    }

    override fun stopScanning() {
        stopReader()
    }

    /**
     * Unregisters both stored receivers and clears them, which makes repeated calls harmless. The
     * controller is only stopped if it was ever assigned.
     */
    private fun stopReader() {
        LogCat.log(LogCat.LogType.D, TAG, "stopScanning")
        scanReaderCallback?.unregisterReceiver()
        scanReaderCallback = null
        scanHceCallback?.unregisterReceiver()
        scanHceCallback = null
        // Without this guard, stopping before any scan started would throw on the lateinit access.
        if (::readerConnectionController.isInitialized) {
            readerConnectionController.stopScanning()
            readerConnectionController.disableHce()
        }
    }

    /**
     * If `startUp` never assigned `mobileKeys`, neither callback method is invoked.
     */
    override fun unRegisterEndPoint(callback: AccessHIDManager.UnregisterEndPointCallback) {
        //if we are still initialized, we unregister the device
        if (::mobileKeys.isInitialized) {
            mobileKeys.unregisterEndpoint(object : OrigoMobileKeysProgressCallback {
                override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent) {
                    //Not implemented
                }

                override fun handleMobileKeysTransactionCompleted() {
                    callback.onUnregisterEndPointSuccess()
                }

                override fun handleMobileKeysTransactionFailed(exception: OrigoMobileKeysException) {
                    callback.onUnregisterEndPointFailed()
                }

            })

        }
    }

    /**
     * Callback variant of the NFC listener, which only forwards open and close. Its receiver is
     * not stored, so `stopReader` leaves it registered.
     */
    override fun startNfcSensor(context: Context, callback: AccessHIDManager.StartUp.NfcCallback) {

        val hceConnectionCallback = OrigoHceConnectionCallback(context)

        hceConnectionCallback.registerReceiver(object : OrigoHceConnectionListener {
            override fun onHceSessionOpened() {
                callback.onNfcConnectionOpen()
            }

            override fun onHceSessionClosed(closeReason: Int) {
                callback.onNfcConnectionClosed()
            }

            override fun onHceSessionInfo(origoReaderConnectionInfoType: OrigoReaderConnectionInfoType) {
            }
        })
    }

    /**
     * Shows the reader result screen. If that screen is already in front, a close broadcast is
     * sent before starting the new one.
     */
    internal fun launchHidResultReaderActivity(context: Context, result: HidResultReader) {
        val hidIntent = HidResultReaderActivity.buildIntent(context, result)

        // This is checked before `startActivity`, so the check sees the previous result screen
        // rather than the one about to launch.
        if (isHidResultReaderActivityLaunched(context)) {
            launchLocalBroadCastToClose(context)
        }

        context.startActivity(hidIntent)
    }

    /**
     * Looks only at the top activity of the first task the ActivityManager returns.
     */
    private fun isHidResultReaderActivityLaunched(context: Context): Boolean {
        val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = actManager.getRunningTasks(Integer.MAX_VALUE)

        // the first task is the one in the foreground
        val activity = tasks[0].topActivity

        // A null top activity compares as not equal, so the result is false.
        return (activity?.className == PACKAGE_RESULT_READER_ACTIVITY)
    }


    /**
     * Sends an in-process broadcast telling the open result screen to close.
     */
    private fun launchLocalBroadCastToClose(context: Context) {
        // A receiver registered with LocalBroadcastManager for this exact action string in the
        // same process is the one that gets this broadcast.
        val finishReceiver = Intent("key_hid_finish")
        LocalBroadcastManager.getInstance(context).sendBroadcast(finishReceiver)
    }

    // Throttles reader feedback so that it is shown at most once per interval
    internal fun isIntervalBetweenFeedbacksEnough(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Uses a strict comparison, so a gap of exactly 1500 ms is rejected. The timestamp only
        // moves forward when the check passes, so rejected calls do not extend the wait.
        if (currentTime - lastFeedbackDate > INTERVAL_BETWEEN_FEEDBACKS) {
            lastFeedbackDate = currentTime
            return true
        }
        return false
    }
}
