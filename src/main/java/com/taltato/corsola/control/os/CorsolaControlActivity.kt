/*
 * Opens the operation screen for a chosen control gesture, using an activity-scoped
 * ControlViewModel for the control data.
 */
package com.taltato.corsola.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.corsola.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.elekid.control.os.ElekidControlOperationActivity

class CorsolaControlActivity: OsControlActivity() {
    override fun getControlViewModel(): ControlViewModel {
        return ViewModelProvider(this).get(ControlViewModel::class.java)
    }

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Falls back to an empty Bundle when the launching intent has no extras, so start never
        // gets null, and forwards the gesture's options and left-side flag.
        ElekidControlOperationActivity.start(intent.extras ?: Bundle(), this, itemViewModel.options, itemViewModel.isLeft.get())
    }
}
