/*
 * Reports, changes and watches the device's Do Not Disturb state, and pushes changes to the
 * Flutter side. The constructor registers a broadcast receiver for interruption-filter changes.
 * That receiver reads the current filter, turns it into an on/off flag in handleDndModeChange, and
 * sends it through flutterApi. getDND and setDND act only when checkDND passes and notification
 * policy access is granted; otherwise they return false. Call unregisterReceiver when the object
 * is done; it swallows any exception, such as one from unregistering twice.
 */
package com.taltato.nt_system_runtime.dnd

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import unnamed.NtSystemRuntimeFlutterApi

class DNDImpl(val context: Context, val flutterApi: NtSystemRuntimeFlutterApi) {

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED) {
                    // The filter is read from the manager when the broadcast is delivered, not
                    // taken from the intent.
                    val currentInterruptionMode = notificationManager.currentInterruptionFilter
                    handleDndModeChange(currentInterruptionMode)
                }
            }
        }

    init {
        val intentFilter = IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED)
        // The receiver is registered for the lifetime of this object, until unregisterReceiver.
        context.registerReceiver(receiver, intentFilter)
    }

    fun unregisterReceiver() {
        runCatching { context.unregisterReceiver(receiver) }
    }

    fun checkDND(): Boolean {
        // Version gate: on any SDK level above 34, getDND and setDND return false without touching
        // the manager.
        return Build.VERSION.SDK_INT <= 34
    }

    fun getDND(): Boolean {
        return if (checkDND()) {
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return false
            if (!mNotificationManager.isNotificationPolicyAccessGranted) {
                return false
            }
            val currentInterruptionFilter = mNotificationManager.currentInterruptionFilter
            // PRIORITY, NONE and ALARMS count as on; ALL and any other value, such as UNKNOWN,
            // count as off.
            currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY ||
                    currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE ||
                    currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS

        } else {
            false
        }
    }

    fun setDND(open: Boolean): Boolean {
        if (checkDND()) {
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            if (mNotificationManager?.isNotificationPolicyAccessGranted == true) {
                if (open) {
                    mNotificationManager?.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
                } else {
                    mNotificationManager?.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
                }
                // The result comes from reading the filter back after setting it. Turning off
                // returns false when it succeeds. Turning on returns true only if the system
                // applied a DND filter.
                val currentInterruptionFilter = mNotificationManager?.currentInterruptionFilter

                return currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE ||
                        currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS ||
                        currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
            }
        }
        return false
    }

    private fun handleDndModeChange(newDndMode: Int) {
        // Every filter other than ALL counts as enabled here, including UNKNOWN, which getDND
        // reports as off. The reply callback is ignored.
        val enable = newDndMode != NotificationManager.INTERRUPTION_FILTER_ALL
        flutterApi.onDNDReceive(enable){}
    }
}
