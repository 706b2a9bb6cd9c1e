/*
 * Collects integer request codes, each one distinct and visible only inside this module, so that
 * permission, settings-screen, alarm and notification-dismissal results can be matched to the
 * request that started them.
 */
package com.taltato.foreground

/**
 * Request code for [Activity.onRequestPermissionsResult] or [Activity.startActivityForResult].
 */
object RequestCode {
    internal const val REQUEST_IGNORE_BATTERY_OPTIMIZATION = 200
    internal const val OPEN_IGNORE_BATTERY_OPTIMIZATION_SETTINGS = 201
    internal const val OPEN_SYSTEM_ALERT_WINDOW_SETTINGS = 202

    internal const val OPEN_ALARMS_AND_REMINDER_SETTINGS = 203
    internal const val SET_RESTART_SERVICE_ALARM = 300
    internal const val NOTIFICATION_DISMISSED = 302
}
