/*
 * Receives Firebase Cloud Messaging messages and token refreshes. For each message it sends the
 * notification's title and body in an explicit broadcast to ShowNotificationReceiver, then sends
 * an in-process NOTIFICATION_ARRIVED broadcast for any local listeners. Each new token is stored
 * through StorageHelper.
 */
package net.cyritro.campusdigital.service

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import net.cyritro.campusdigital.broadcast.ShowNotificationReceiver
import net.cyritro.campusdigital.view.utils.StorageHelper

class PushNotificationFirebaseService : FirebaseMessagingService() {


    companion object {
        const val NOTIFICATION_ARRIVED = "notification_arrived"
        const val MESSAGE_TITLE = "title"
        const val MESSAGE_BODY = "body"
    }


    /**
     * Assigned in onCreate, which runs before the service handles messages, so onMessageReceived
     * can use it.
     */
    private lateinit var broadcaster: LocalBroadcastManager

    override fun onCreate() {
        broadcaster = LocalBroadcastManager.getInstance(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Both values are null when the message has only a data payload, and the extras are then
        // put as null.
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body

        val intent = Intent(this, ShowNotificationReceiver::class.java).apply {
            putExtra(MESSAGE_TITLE, title)
            putExtra(MESSAGE_BODY, body)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        this.sendBroadcast(intent)

        // The action and the extra key share one string, so listeners can match on the action
        // alone.
        val localIntent = Intent(NOTIFICATION_ARRIVED)
        localIntent.putExtra(NOTIFICATION_ARRIVED, true)
        broadcaster.sendBroadcast(localIntent)
    }

    override fun onNewToken(token: String) {

        StorageHelper.saveNewFirebaseToken(token, this)

    }


}
