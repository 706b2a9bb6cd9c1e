/*
 * Specializes the OS control screen for this model. It takes its ControlViewModel from this
 * activity's ViewModelProvider. When a gesture item is picked, it opens the operation screen with
 * that item's options and side.
 */
package com.taltato.ear.one.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.one.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.earbase.os.control.ControlOperationActivity

class EarOneControlActivity : OsControlActivity() {
    /**
     * An activity-scoped provider returns the same instance on repeated calls and across
     * configuration changes.
     */
    override fun getControlViewModel(): ControlViewModel = ViewModelProvider(this).get(ControlViewModel::class.java)

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Falls back to an empty Bundle when the activity had no extras, so start always receives
        // a bundle.
        ControlOperationActivity.start(
            intent.extras ?: Bundle(),
            this,
            itemViewModel.options,
            itemViewModel.isLeft().get(),
        )
    }
}
