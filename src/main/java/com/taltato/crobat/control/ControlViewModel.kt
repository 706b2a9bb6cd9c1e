/*
 * Supplies the base device control view model with this model's row type.
 */
package com.taltato.crobat.control

import android.app.Application
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.DeviceControlViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity

/** Gesture settings of the selected device for the control screens, with the model's own rows. */
class ControlViewModel(application: Application) : DeviceControlViewModel(application) {
    /**
     * Each gesture operation becomes a ControlItemViewModel tied to the application and this view
     * model's device address.
     */
    override fun createRow(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel =
        ControlItemViewModel(operation, getApplication(), getAddress())
}
