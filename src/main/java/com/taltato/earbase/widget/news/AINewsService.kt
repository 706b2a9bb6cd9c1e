/*
 * Runs a foreground service that stays alive with a notification for the AI news feature. Each
 * start command posts the notification again under id 1 and sets the process-wide isRunning flag.
 * It returns START_STICKY so the system can recreate the service after killing it. onDestroy
 * clears the flag and removes the notification, and the companion exposes the flag through
 * serviceIsRunning.
 */
package com.taltato.earbase.widget.news

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.taltato.ear.R
import com.taltato.base.util.logi

/**
 *@ClassName AINewsService
 *
 * AI新闻的前台服务
 *
 */
class AINewsService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundService()
        logi("service_run onStartCommand")
        isRunning = true
        return START_STICKY
    }
    private fun startForegroundService() {
        // Creating a channel whose id already exists does not duplicate it, so repeating this on
        // every start command is allowed.
        val serviceChannel = NotificationChannel(
            NEWS_CHANNEL_ID,
            "NothingX",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(
            NotificationManager::class.java
        )
        manager?.createNotificationChannel(serviceChannel)
        val notification = NotificationCompat.Builder(this, NEWS_CHANNEL_ID)
            .setContentTitle("NothingX")
            .setContentText(
        getString(R.string.news_notice_msg, getString(R.string.ai_news)))
                    .setSmallIcon(R.drawable.notification_icon)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .build()
        // Promotes the service with notification id 1, tied to the channel created above.
        startForeground(1, notification)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        logi("service_run support onDestroy")
        // Flag 1 equals STOP_FOREGROUND_REMOVE, so both branches drop foreground state and remove
        // the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stopForeground(1)
        } else {
            stopForeground(true)
        }
    }
    
    companion object {
        const val NEWS_CHANNEL_ID = "AINewsForegroundServiceChannel"
        /**
         * Lives in the companion, so it reflects this process only and resets to false if the
         * process dies.
         */
        private var isRunning = false // 标识 Service 是否启动的标志
        fun serviceIsRunning() = isRunning
        /**
         * Only clears the flag; it does not stop the service itself.
         */
        fun serviceStop() {
            isRunning = false
        }
    }
    
    
}
