/*
 * Control-settings screen: it supplies an activity-scoped ControlViewModel and, when a gesture
 * item is picked, opens ElekidControlOperationActivity with that item's options and side.
 */
package com.taltato.donphan.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.donphan.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.elekid.control.os.ElekidControlOperationActivity

class DonphanControlActivity : OsControlActivity() {
    override fun getControlViewModel(): ControlViewModel {
        return ViewModelProvider(this).get(ControlViewModel::class.java)
    }

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Forwards this activity's launch extras, or an empty Bundle if there are none, so start
        // never receives null.
        ElekidControlOperationActivity.start(
            intent.extras?: Bundle(),
            this,
            itemViewModel.options,
            itemViewModel.isLeft.get()
        )
    }
}
