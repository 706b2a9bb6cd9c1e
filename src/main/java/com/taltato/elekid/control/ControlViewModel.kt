package com.taltato.elekid.control

import android.app.Application
import com.taltato.earbase.control.DeviceControlViewModel

/** Gesture settings of the selected device for the control screens (see [DeviceControlViewModel]). */
class ControlViewModel(application: Application) : DeviceControlViewModel(application)
