/*
 * Mirrors a system settings switch into the shared DEBUG flag that Logger reads on every call,
 * through at most one registered content observer that rereads the value on each change.
 */
package com.taltato.log

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings

object LoggerObserver {
    var DEBUG = false

    var logObserver: ContentObserver? = null
    private val SETTINGS_KEY_NT_LOG: String = "nt_log_capture";
    private val LOG_SWITCH_URI: Uri = Settings.System.getUriFor(SETTINGS_KEY_NT_LOG)

    fun isUserDebug(context: Context): Boolean {
        // A missing key reads as 0, so only the value 1 turns logging on.
        return Settings.System.getInt(context.contentResolver, SETTINGS_KEY_NT_LOG, 0) == 1
    }

    fun addObserver(context: Context) {
        DEBUG = isUserDebug(context)
        // Later calls only refresh DEBUG; the observer keeps the context of the first call until
        // removeObserver clears it.
        if (logObserver == null) {
            logObserver = object : ContentObserver(null) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    DEBUG = isUserDebug(context)
                }
            }
            context.contentResolver.registerContentObserver(LOG_SWITCH_URI, false, logObserver!!)
        }
    }


    fun removeObserver(context: Context) {
        logObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        logObserver = null
    }
}
