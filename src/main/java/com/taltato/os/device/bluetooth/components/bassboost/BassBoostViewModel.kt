/*
 * Resolves a device from the "device_address" argument or the saved selected address, and sets the
 * title from the device's isCmfText flag. It then builds an UltraBassComponents controller and
 * mirrors its switch state into bassBoostSwitch. initController must run first: until then the
 * controller is null, and setTwsBassBoost only updates the switch.
 */
package com.taltato.os.device.bluetooth.components.bassboost

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.ext.applicationContext
import com.taltato.database.util.SpUtils
import com.taltato.device.BaseAndroidLifecycleViewModel
import com.taltato.device.IOTDevice
import com.taltato.ear.R
import com.taltato.os.device.bluetooth.components.bassboost.os.UltraBassComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BassBoostViewModel(application: Application) :
    BaseAndroidLifecycleViewModel(application) {
    var controller: UltraBassComponents? = null
    var iotDevice: IOTDevice? = null
    /**
     * Starts true and keeps that value until the controller reports one.
     */
    val bassBoostSwitch = MutableLiveData<Boolean>(true)
    val titleName = ObservableField<String>(
        application.getString(
            R.string.home_ultra_boost
        )
    )

    fun initController(arguments: Bundle?) {
        var address = arguments?.getString("device_address")
        // A missing or empty argument falls back to the stored selected MAC.
        if (address.isNullOrEmpty()) {
            address = SpUtils.getSelectDeviceMac()
        }

        val device: IOTDevice? = getIOTDevice(address)
        iotDevice = device
        if (device != null) {
            if (device.isCmfText) {
                titleName.set(
                    AppGlobals.get()!!.getString(
                        R.string.home_ultra_boost
                    )
                )
            } else {
                titleName.set(
                    AppGlobals.get()!!.getString(
                        R.string.nothing_bass_boost
                    )
                )
            }

            controller =
                UltraBassComponents(
                    applicationContext, device, this,
                    viewModelScope
                )
        } else {
            // With no device the controller is cleared, so no observer is attached and later
            // writes do nothing.
            controller = null
        }
        // Repeated values are dropped, and a null reading is posted as false.
        controller?.getSwitchLiveData()
            ?.distinctUntilChanged()
            ?.observe(this) { b: Boolean? -> bassBoostSwitch.postValue(b == true) }
    }

    fun setTwsBassBoost(state: Boolean) {
        // The switch updates at once, and the device write runs afterward on the IO dispatcher.
        bassBoostSwitch.postValue(state)
        viewModelScope.launch(Dispatchers.IO) {
            controller?.setBassBoostValue(state)
        }
    }
}
