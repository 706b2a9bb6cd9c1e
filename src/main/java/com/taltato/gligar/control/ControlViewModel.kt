/*
 * Extends the base registration by giving the base gesture loader a factory, so each row becomes
 * an item view model bound to the application and device address.
 */
package com.taltato.gligar.control

import android.app.Application
import android.os.Bundle
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlItemViewModel

/**
 * Gesture settings of the selected earbuds for the control screens; the rows are read from the
 * earbuds when the screen registers.
 */
class ControlViewModel(application: Application) : BaseControlViewModel(application) {

    override fun register(extras: Bundle?) {
        // Base registration runs before any gesture rows are loaded.
        super.register(extras)
        loadGestureData { ControlItemViewModel(it, getApplication(), getAddress()) }
    }
}
