/*
 * Shows each incoming push as a system notification on one high-importance channel, with the app
 * name as title, the push alert as expanded text, the default sound and a tap action that opens
 * StartActivity in a fresh task. The channel is created in the constructor on Android O and later,
 * so it exists before handlePush posts to it; on older versions NotificationCompat ignores the
 * channel id.
 */
package com.redmadrobot.evnovel.internal.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.redmadrobot.evnovel.extensions.getColorCompat
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.Push
import com.redmadrobot.plazius.push.PushHandler
import com.redmadrobot.plazius.push.ResourceProvider
import ru.evnovel.guestapp.ui.features.start.StartActivity
import ru.evnovel.meyramgroup.R

class NotificationSenderImpl(
    val context: Context,
    private val resourceManager: ResourceProvider
) : PushHandler {
    companion object {
        private const val PRIMARY_CHANNEL_ID: String = "PRIMARY_CHANNEL_ID"
    }

    /**
     * Lazy, so the color is first resolved when the channel or a notification needs it.
     */
    private val notificationColor: Int by lazy { context.getColorCompat(R.color.notification_icon) }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                PRIMARY_CHANNEL_ID,
                context.getString(R.string.notification_primary_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lightColor = notificationColor
                description = context.getString(R.string.notification_primary_channel_description)
            }

            // Creating a channel whose id already exists keeps the user's importance setting and
            // only updates its name and description.
            getNotificationManager(context).createNotificationChannel(channel)
        }
    }

    override fun handlePush(push: Push) {
        // The low 32 bits of the nanosecond clock; the value may be negative and serves as both
        // notification id and request code.
        val notificationId = System.nanoTime().toInt()
        // handlePush requires a Push that is also an ExternalAction; any other push throws
        // ClassCastException at this cast.
        val pendingIntent: PendingIntent = StartActivity.getIntent(context, push as ExternalAction)
            .let { notificationIntent ->
                notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The notification id as request code with FLAG_ONE_SHOT gives each notification
                // its own intent, which works once.
                PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
            }

        val title = this.resourceManager.getString(R.string.app_name)
        val contentText = push.alert
        val soundUri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context, PRIMARY_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setContentText(contentText)
            .setColor(notificationColor)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))

        getNotificationManager(context).notify(notificationId, builder.build())
    }

    /**
     * Reports only whether the user allows notifications for the app; posted notifications are not
     * checked.
     */
    override fun hasPendingPush(): Boolean = NotificationManagerCompat.from(context)
        .areNotificationsEnabled()

    private fun getNotificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
