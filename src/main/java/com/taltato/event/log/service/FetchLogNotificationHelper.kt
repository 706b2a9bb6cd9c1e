/*
 * Shows fetch progress as a silent, low-importance notification whose tap opens
 * FeedBackBuriedLogActivity. The channel and builder are created once, at construction, and
 * reused. Each notifyFetchLog call therefore only updates the progress and text before posting
 * again under the same id.
 */
package com.taltato.event.log.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.taltato.ear.R
import com.taltato.event.log.fetch.FeedBackBuriedLogActivity

/**
 * Used as the notification id, so each post replaces the previous one.
 */
const val FETCH_CHANNEL_ID = 1000

class FetchLogNotificationHelper(val context: Context) {
    var manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
    var builder: NotificationCompat.Builder = fetchLogBuilder()

    private fun fetchLogBuilder(): NotificationCompat.Builder {
        manager.createNotificationChannel(NotificationChannel("fetch_log_channel_id", "Allow FetchLog Notification", NotificationManager.IMPORTANCE_LOW).apply {
            setSound(null, null)
            enableVibration(false)
            enableLights(false)
        })
        // Android 12 and later require a PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is used there; older versions get a one-shot intent.
        val notifyPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context, 0,
                Intent(context, FeedBackBuriedLogActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, 0,
                Intent(context, FeedBackBuriedLogActivity::class.java),
                PendingIntent.FLAG_ONE_SHOT
            )
        }

        return NotificationCompat.Builder(context, "fetch_log_channel_id")
            .setContentIntent(notifyPendingIntent)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(R.string.feedback_title))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(true)
    }

    fun notifyFetchLog(progress: Int) {
        builder.setProgress(MAX_PROGRESS, progress, false)
            .setContentText("$progress%")
        manager.notify(FETCH_CHANNEL_ID, builder.build())
        // At 100 the notification is posted and then cancelled at once, so it disappears when the
        // fetch completes.
        if (progress == MAX_PROGRESS) {
            manager.cancel(FETCH_CHANNEL_ID)
        }
    }
}
