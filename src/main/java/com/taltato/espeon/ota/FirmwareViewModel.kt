/*
 * View model for the firmware flow that passes 40,000 to the base setSuccessTime on construction.
 */
package com.taltato.espeon.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application) {
    companion object {
        const val CONNECT_TIME = 40_000L
    }

    init {
        setSuccessTime(CONNECT_TIME)
    }
}
