/*
 * Passes CONNECT_TIME to setSuccessTime as soon as the view model is created, so every instance
 * starts with that value.
 */
package com.taltato.ear.flaffy.ota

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
