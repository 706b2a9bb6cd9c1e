/*
 * Firmware view model that passes CONNECT_TIME to setSuccessTime during construction, before any
 * caller can use the instance.
 */
package com.taltato.ear.color.ota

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
