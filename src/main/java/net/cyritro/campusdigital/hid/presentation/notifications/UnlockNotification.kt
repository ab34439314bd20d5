/*
 * Builds the notification shown for an unlock: low importance, alerting only once, and hidden from
 * the lock screen. On Android O and later, create first registers the "unlock" channel. The
 * builder is bound to that channel id, and a notification on a channel that does not exist is not
 * shown.
 */
package net.cyritro.campusdigital.hid.presentation.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import net.cyritro.campusdigital.R

object UnlockNotification {

    val CHANNEL_ID = "unlock"

    fun create(context: Context): Notification {
        // Channels exist only from API 26. Calling this on every create is harmless, because the
        // system keeps an existing channel with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }
        return notificationBuilder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.unlock_notification_title))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(context.getString(R.string.unlock_notification_title))
            )
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        @SuppressLint("WrongConstant") val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.notification_channel_name_informative),
            NotificationManager.IMPORTANCE_LOW
        )
        // The !! turns a missing NotificationManager into an immediate exception instead of a
        // silent skip.
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(channel)
    }

    private fun notificationBuilder(context: Context?, channelId: String?): NotificationCompat.Builder {
        // Both parameters are nullable but asserted non-null here. create always passes a real
        // context and CHANNEL_ID.
        return NotificationCompat.Builder(context!!, channelId!!)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSmallIcon(R.drawable.ic_icon_info)
    }
}
