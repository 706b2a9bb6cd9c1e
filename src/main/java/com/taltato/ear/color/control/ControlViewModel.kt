package com.taltato.ear.color.control

import android.app.Application
import com.taltato.earbase.control.BaseControlViewModel

/** Gesture settings of the Ear(color) for its control screens, read from and written to the earbuds. */
class ControlViewModel(application: Application) : BaseControlViewModel(application)
