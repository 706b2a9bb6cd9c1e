/*
 * Supplies the OS control screen with its view model and, when a gesture item is picked, opens the
 * operation screen for that item's options and side.
 */
package com.taltato.gligar.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.gligar.control.ControlViewModel
import com.taltato.elekid.control.os.ElekidControlOperationActivity

class GligarControlActivity : OsControlActivity() {

    override fun getControlViewModel(): ControlViewModel {
        return ViewModelProvider(this)[ControlViewModel::class.java]
    }

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Falls back to an empty Bundle when the activity was started without extras, so the
        // extras passed on are never null.
        ElekidControlOperationActivity.start(intent.extras ?: Bundle(),
            this,
            itemViewModel.options,
            itemViewModel.isLeft().get()
        )
    }
}
