/*
 * Supplies the OS control screen with its view model and, when a gesture item is picked, opens the
 * Elekid operation screen with this activity's extras plus the item's options and side.
 */
package com.taltato.girafarig.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.girafarig.control.ControlViewModel
import com.taltato.elekid.control.os.ElekidControlOperationActivity

class GirafarigControlActivity : OsControlActivity() {

    override fun getControlViewModel(): ControlViewModel = ViewModelProvider(this).get(
        ControlViewModel::class.java
    )

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // A missing extras bundle becomes an empty one, so the operation screen never gets null
        // extras.
        ElekidControlOperationActivity.start(
            intent.extras ?: Bundle(),
            this,
            itemViewModel.options,
            itemViewModel.isLeft.get()
        )
    }
}
