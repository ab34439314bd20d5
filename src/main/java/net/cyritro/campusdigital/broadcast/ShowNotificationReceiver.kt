/*
 * Posts a notification whenever this receiver gets a broadcast, taking the text from the intent's
 * "title" and "body" extras. onReceive builds a PendingIntent that opens HomeActivity with
 * TO_MESSAGE_SCREEN set, makes sure the channel exists, then builds the notification, keeps it in
 * the notification property and posts it. CHANNEL_ID is both the channel id, as a string, and the
 * notification id, so each new post replaces the one already shown.
 */
package net.cyritro.campusdigital.broadcast

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.activity.HomeActivity

/**
 * Clase BroadcastReceiver creada para poder mostrar la notificación en la mismo ciclo de vida de la aplicación
 * y asi mostrar mensajes cuando los recibimos
 */
class ShowNotificationReceiver : BroadcastReceiver() {

    /**
     * Set only inside onReceive; reading it before the first broadcast throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notification: Notification
        private set

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onReceive(context: Context?, intent: Intent?) {

        val title = intent?.getStringExtra("title")
        val body = intent?.getStringExtra("body")

        // This shadows the received intent, which is why its extras are read first.
        val intent = Intent(context, HomeActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(TO_MESSAGE_SCREEN, true)
        }

        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                // From Android 12 a PendingIntent must state its mutability. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses the same PendingIntent and refreshes its extras.
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }else{
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

        // context!! throws if the broadcast arrives with a null context. Creating a channel that
        // already exists adds no new one.
        createNotificationChannel(CHANNEL_ID.toString() , context?.getString(R.string.fireBase_message_notification_channel_name)?: "", NotificationManager.IMPORTANCE_DEFAULT, context!!)

        notification = NotificationCompat.Builder(context, CHANNEL_ID.toString())
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_main)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        NotificationManagerCompat.from(context).notify(CHANNEL_ID, notification)

    }

    private fun createNotificationChannel(channelID:String, channelName: String, levelImportance:Int, context: Context){
        // Notification channels exist only from Android 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationChannel = NotificationChannel(
                channelID,
                channelName,
                levelImportance
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mNotificationChannel)
        }
    }

    companion object{

        /** constante de numero del identificador de la notificacion */
        const val CHANNEL_ID = 999

        /** constante de direccion para ir a la pantalla de informacion concreta de la notificacion */
        const val TO_MESSAGE_SCREEN = "go_to_message_screen"
    }
}
