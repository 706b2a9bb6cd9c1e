/*
 * Loads the selected device's gesture rows and its control picture when a screen registers, and
 * supplies the row factory that both control screens share.
 */
package com.taltato.earbase.control

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import com.taltato.device.IOTDeviceManager
import com.taltato.earbase.control.entity.ControlConfigurationEntity

/**
 * Gesture settings of the selected device for the control screens of [DeviceControlActivity]: the
 * rows are read from the device when the screen registers, and [controlRes] is the device picture
 * shown above them.
 */
open class DeviceControlViewModel(application: Application) : BaseControlViewModel(application) {

    val controlRes = ObservableField(0)

    override fun register(extras: Bundle?) {
        super.register(extras)
        // 0 when no device matches the address or the device has no control image.
        controlRes.set(IOTDeviceManager.getIOTDeviceByMacAddress(getAddress())?.controlImage ?: 0)
        // createRow is passed in rather than a fixed type, so subclasses that override it also
        // shape the first load.
        loadGestureData { createRow(it) }
    }

    /** The gesture row of the model for [operation]. */
    open fun createRow(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel =
        ControlItemViewModel(operation, getApplication(), getAddress())
}
