/*
 * Returns 30 from minOTABattery, and passes CONNECT_TIME (60000) to setSuccessTime each time an
 * instance is created.
 */
package com.taltato.elekid.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application) {
    override fun minOTABattery(): Int {
        return 30
    }

    init {
        setSuccessTime(CONNECT_TIME)
    }

    companion object{
        const val CONNECT_TIME = 60000L
    }
}
