/*
 * A bound service that creates a new OTASliceBinder on each onBind call. When the service is
 * destroyed, it passes destruction to that binder.
 */
package com.taltato.earbase.ota.slice

import android.app.Service
import android.content.Intent
import android.os.IBinder

class OTASliceService : Service() {

    var otaSliceBinder: OTASliceBinder? = null

    override fun onBind(intent: Intent?): IBinder {
        otaSliceBinder = OTASliceBinder()
        return otaSliceBinder as IBinder
    }

    override fun onDestroy() {
        super.onDestroy();
        otaSliceBinder?.onDestroy()
    }
}
