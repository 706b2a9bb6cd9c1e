/*
 * Persists one string, the last start or stop action, in private shared preferences and reads it
 * back as a status.
 */
package com.taltato.foreground.models

import android.content.Context

/**
 * The last action taken on the keep-alive foreground service, kept across reboots. A service
 * stopped on purpose (ACTION_STOP) is not restarted by RebootReceiver.
 */
data class ForegroundServiceStatus(val action: String) {
    /**
     * Only ACTION_STOP counts as a deliberate stop. Any other stored string, including
     * ACTION_START, reads as not stopped.
     */
    val isCorrectlyStopped: Boolean
        get() = action == ACTION_STOP

    companion object {
        const val ACTION_START = "com.taltato.foreground.action.start"
        const val ACTION_STOP = "com.taltato.foreground.action.stop"
        private const val PREFS_NAME = "com.taltato.foreground.prefs.SERVICE_STATUS"
        private const val KEY_ACTION = "foregroundServiceAction"

        fun getData(context: Context): ForegroundServiceStatus {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // Nothing stored yet reads as ACTION_STOP, so a fresh install counts as stopped on
            // purpose.
            return ForegroundServiceStatus(prefs.getString(KEY_ACTION, null) ?: ACTION_STOP)
        }

        fun setData(context: Context, action: String) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_ACTION, action).apply()
        }
    }
}
