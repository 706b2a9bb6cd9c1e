/*
 * A content observer that re-reads the pods switch setting through PodsUtil whenever the observed
 * setting changes, on the handler's thread.
 */
package com.taltato.os.device.earpods.core

import android.database.ContentObserver
import android.os.Handler
import com.taltato.base.util.Logger

class ListenerSwitchObserver(handler: Handler) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        Logger.i("ListenerSwitchObserver  --> $selfChange")
        PodsUtil.readAirpodsSwitch()
    }
}
