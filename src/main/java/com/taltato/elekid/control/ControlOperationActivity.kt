/*
 * Supplies the base operation screen with a ControlViewModel scoped to this activity, not shared
 * with ControlActivity's.
 */
package com.taltato.elekid.control

import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.control.DeviceControlOperationActivity

/** The operations of one gesture of the device (see [DeviceControlOperationActivity]). */
class ControlOperationActivity : DeviceControlOperationActivity() {
    override fun getControlViewModel(): ControlViewModel = ViewModelProvider(this)[ControlViewModel::class.java]
}
