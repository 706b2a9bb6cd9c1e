package com.taltato.elekid.control

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.BaseControlViewModel

/**
 * Gesture settings of the selected device for the control screens: the rows are read from the
 * device when the screen registers, and [controlRes] is the device picture shown above them.
 */
class ControlViewModel(application: Application) : BaseControlViewModel(application) {

    val controlRes = ObservableField(0)

    override fun register(extras: Bundle?) {
        super.register(extras)
        controlRes.set(IOTDeviceManager.getIOTDeviceByMacAddress(getAddress())?.controlImage ?: 0)
        loadGestureData { ControlItemViewModel(it, getApplication(), getAddress()) }
    }
}
