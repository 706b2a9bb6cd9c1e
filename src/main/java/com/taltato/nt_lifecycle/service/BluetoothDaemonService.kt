/*
 * Runs a foreground service that keeps a minimal-importance notification showing. Each start sets
 * the start state and asks FlutterEngineProvider to initialize the engine, tagging the request
 * with the intent's action. A stop action, or stopForegroundService, sets the stop state and ends
 * the service. The companion's helpers are how other code starts the service, restarts it after a
 * reboot or stops it.
 */
package com.taltato.nt_lifecycle.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.taltato.foreground.models.ForegroundServiceStatus
import com.taltato.link.bluetooth.sdk.util.Logger
import com.taltato.nt_lifecycle.R
import com.taltato.nt_route.FlutterEngineProvider

/**
 * The keep-alive foreground service: it holds a notification so the process (and the shared
 * Flutter engine that talks to the devices) survives in the background, and warms the engine up
 * when it starts without the app, e.g. after a reboot.
 */
class BluetoothDaemonService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // startForeground is called first because a service started with startForegroundService
        // must call it soon, or the system ends the app.
        startForeground(NOTIFICATION_ID, buildNotification(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop request arrives as a start command carrying ACTION_STOP, and it returns
        // NOT_STICKY so the system does not restart the service.
        if (intent?.action == ForegroundServiceStatus.ACTION_STOP) {
            ForegroundServiceStatus.setData(this, ForegroundServiceStatus.ACTION_STOP)
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        ForegroundServiceStatus.setData(this, ForegroundServiceStatus.ACTION_START)
        Logger.d("BluetoothDaemonService start ${intent?.action}")
        // The label names the trigger: "daemon-" followed by the reboot action, or
        // "daemon-restart" when the system restarts the sticky service with a null intent.
        FlutterEngineProvider.launchGuaranteedEngineInit(applicationContext, "daemon-${intent?.action ?: "restart"}")
        return START_STICKY
    }

    companion object {
        const val NOTIFICATION_ID = 10086
        private const val CHANNEL_ID = "nt_bluetooth_daemon"
        const val ACTION_REBOOT = "com.taltato.foreground.action.reboot"

        /**
         * Defaults to the plain start action; ContextCompat picks startForegroundService or
         * startService according to the API level.
         */
        fun startForegroundService(context: Context, action: String = ForegroundServiceStatus.ACTION_START) {
            val intent = Intent(context, BluetoothDaemonService::class.java).setAction(action)
            ContextCompat.startForegroundService(context, intent)
        }

        /** Called by RebootReceiver after a boot or an app update. */
        fun rebootStartForegroundService(context: Context) {
            startForegroundService(context, ACTION_REBOOT)
        }

        /** Stops the service on purpose, so a reboot does not bring it back. */
        fun stopForegroundService(context: Context) {
            // The stop state is set here because stopService does not pass through onStartCommand.
            ForegroundServiceStatus.setData(context, ForegroundServiceStatus.ACTION_STOP)
            context.stopService(Intent(context, BluetoothDaemonService::class.java))
        }

        private fun buildNotification(context: Context): Notification {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is created once at minimal importance, so the ongoing notification
                // stays low in the shade.
                if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                    manager.createNotificationChannel(
                        NotificationChannel(
                            CHANNEL_ID, context.getString(R.string.notify_channel_daemon),
                            NotificationManager.IMPORTANCE_MIN
                        )
                    )
                }
            }
            return NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle(context.getString(R.string.notify_daemon_title))
                .setOngoing(true)
                .build()
        }
    }
}
