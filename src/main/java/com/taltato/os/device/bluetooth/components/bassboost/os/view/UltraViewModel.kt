/*
 * Holds the UltraBassComponents controller behind the ultra bass screen. initController reads the
 * "device_address" extra and looks the device up with getIOTDevice. It builds the controller from
 * the application context, the device, this view model and viewModelScope. A missing or unknown
 * address leaves controller null.
 */
package com.taltato.os.device.bluetooth.components.bassboost.os.view

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.ext.applicationContext
import com.taltato.device.BaseAndroidLifecycleViewModel
import com.taltato.os.device.bluetooth.components.bassboost.os.UltraBassComponents

class UltraViewModel(application: Application) : BaseAndroidLifecycleViewModel(application) {
    var controller: UltraBassComponents? = null

    fun initController(bundle: Bundle?) {
        val iotDevice = getIOTDevice(bundle?.getString("device_address"))
        controller = iotDevice?.let {
            UltraBassComponents(
                applicationContext,
                it,
                this,
                viewModelScope
            )
        }
    }
}
