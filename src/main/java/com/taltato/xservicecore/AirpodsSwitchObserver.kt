/*
 * Forwards content-change notifications, delivered on the given Handler, to a single
 * ChangeListener and then logs the selfChange flag.
 */
package com.taltato.xservicecore

import android.database.ContentObserver
import android.os.Handler

class AirpodsSwitchObserver(
    handler: Handler,
    private val listener: ChangeListener
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        listener.onChange(selfChange)
        XLog.i("AirpodsSwitchObserver $selfChange")
    }

    fun interface ChangeListener {
        fun onChange(selfChange: Boolean)
    }
}
