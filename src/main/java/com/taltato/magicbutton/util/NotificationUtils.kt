/*
 * Registers a high-importance channel that shows full content on the lock screen and posts
 * notifications to it. Both methods use the same channel id string, so a rename must change both,
 * and on Android 8.0 and later the channel has to exist before a post or the notification is not
 * shown.
 */
package com.taltato.magicbutton.util

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.taltato.ear.R

object NotificationUtils {

    fun createNotificationChannel(context: Context) {
        val name = "Magic Button"
        val descriptionText = "current play"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("MAGIC_BUTTON_CHANNEL", name, importance).apply {
            description = descriptionText
            // 设置在锁屏幕上展示
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists only updates its name and description; an
        // importance the user has changed stays as it is.
        notificationManager!!.createNotificationChannel(channel)
    }

    fun showLockScreenNotification(context: Context, title: String, message: String) {
        val builder = NotificationCompat.Builder(context, "MAGIC_BUTTON_CHANNEL")
            .setSmallIcon(R.drawable.notification_icon) // 要设置一个有效的小图标
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 在锁屏幕上展示的可见性

        val notificationManager = NotificationManagerCompat.from(context)
        // Without POST_NOTIFICATIONS granted, nothing is posted and no error is raised.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // The fixed id 1 makes each post replace the previous notification instead of
            // stacking.
            notificationManager.notify(1, builder.build())
        }
    }
}
