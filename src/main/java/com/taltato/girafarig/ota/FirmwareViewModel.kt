/*
 * View model for the firmware screens that passes CONNECT_TIME to the base setSuccessTime as soon
 * as it is constructed.
 */
package com.taltato.girafarig.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application) {

    companion object {
        const val CONNECT_TIME = 40000L
    }

    init {
        setSuccessTime(CONNECT_TIME)
    }
}
