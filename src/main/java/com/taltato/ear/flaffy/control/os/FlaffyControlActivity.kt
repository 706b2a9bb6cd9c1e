/*
 * Wires the Flaffy control screen into the shared OS control activity. It supplies an
 * activity-scoped ControlViewModel and opens the operation screen for a tapped gesture item.
 */
package com.taltato.ear.flaffy.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.flaffy.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.earbase.os.control.ControlOperationActivity

class FlaffyControlActivity : OsControlActivity() {
    override fun getControlViewModel(): ControlViewModel {
        return ViewModelProvider(this).get(ControlViewModel::class.java)
    }

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Falls back to an empty Bundle when the intent has no extras, so the operation screen
        // never gets null extras.
        ControlOperationActivity.start(
            intent.extras ?: Bundle(),
            this,
            itemViewModel.options,
            itemViewModel.isLeft.get()
        )
    }
}
