/*
 * Firmware view model that passes CONNECT_TIME (40000L) to the base through setSuccessTime as soon
 * as it is constructed.
 */
package com.taltato.gligar.ota

import android.app.Application
import com.taltato.earbase.ota.BaseFirmwareViewModel

class FirmwareViewModel(application: Application) : BaseFirmwareViewModel(application) {

    init {
        setSuccessTime(CONNECT_TIME)
    }

    companion object {
        const val CONNECT_TIME = 40000L
    }


}
