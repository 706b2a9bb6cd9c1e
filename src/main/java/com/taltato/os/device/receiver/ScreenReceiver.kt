/*
 * Maps the screen-on and screen-off broadcasts to onStart and onStop, which subclasses override.
 * builderFilter gives the filter to register the receiver with.
 */
package com.taltato.os.device.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** Screen on ([onStart]) and off ([onStop]), for the work that only runs while the screen is on. */
open class ScreenReceiver : BroadcastReceiver() {

    fun builderFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_SCREEN_ON)
        addAction(Intent.ACTION_SCREEN_OFF)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, is ignored.
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> onStart()
            Intent.ACTION_SCREEN_OFF -> onStop()
        }
    }

    open fun onStart() {}

    open fun onStop() {}
}
