/*
 * Watches a system setting and, on every change notification that carries a URI, reads the setting
 * named by the URI's last path segment and stores whether it equals 1 in the shared
 * WidgetLogUtils.DEBUG flag.
 */
package com.taltato.cardservice.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.Settings

class DebugSwitchObserver constructor(
    val context: Context,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        uri?.let {
            updateValue(uri)
        }
    }

    /**
     * Reads the changed setting and updates the debug flag.
     */
    private fun updateValue(uri: Uri) {
        val whichSwitch = uri.lastPathSegment
        // A missing setting falls back to 0, so any value other than 1 turns debug logging off.
        val property = Settings.System.getInt(
            context.contentResolver,
            whichSwitch,
            0
        ) == 1
        WidgetLogUtils.DEBUG = property
    }

}
