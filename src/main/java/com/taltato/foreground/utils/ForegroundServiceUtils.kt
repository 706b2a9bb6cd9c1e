/*
 * Answers two questions about BluetoothDaemonService from system services: whether the manifest
 * marks it stopWithTask, and whether an instance is running now.
 */
package com.taltato.foreground.utils

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import com.taltato.nt_lifecycle.service.BluetoothDaemonService

object ForegroundServiceUtils {
    /**
     * True when the manifest declares the keep-alive service with stopWithTask: it then dies with
     * the task, and a reboot must not bring it back.
     */
    fun isSetStopWithTaskFlag(context: Context): Boolean {
        return try {
            val info = context.packageManager.getServiceInfo(
                ComponentName(context, BluetoothDaemonService::class.java), PackageManager.GET_META_DATA
            )
            // A mask test on the declared flags. If the service is not declared at all,
            // NameNotFoundException makes the answer false.
            info.flags and ServiceInfo.FLAG_STOP_WITH_TASK == ServiceInfo.FLAG_STOP_WITH_TASK
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android 8 getRunningServices lists only the caller's own services, which still
        // covers this app's service. The match is on class name alone, in any of the app's
        // processes.
        return am.getRunningServices(Int.MAX_VALUE).any {
            it.service.className == BluetoothDaemonService::class.java.name
        }
    }
}
