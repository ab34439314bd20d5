package net.cyritro

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.view.utils.AnalyticsHelper

/**
 * The Hilt application. Besides the injection, it does at start what nothing else starts:
 * the shared RetrofitApiUtil instance, the analytics helper, and the local "checkStatus"
 * broadcast that Home and the HID screens listen for when Bluetooth or NFC is switched.
 */
@HiltAndroidApp(Application::class)
class CampusDigitalApplication : Hilt_CampusDigitalApplication() {

    @Inject
    lateinit var accessHIDManager: AccessHIDManager

    override fun onCreate() {
        super.onCreate()
        RetrofitApiUtil.create(this)
        AnalyticsHelper.initAnalytics(this)
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("checkStatus"))
            }
        }, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
            addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        })
    }
}
