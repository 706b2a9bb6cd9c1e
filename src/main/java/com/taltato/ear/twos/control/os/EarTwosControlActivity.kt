/*
 * Supplies the control screen with a ControlViewModel from this activity's ViewModelProvider, and
 * opens the operation screen for a chosen gesture item with the launch extras, the item's options
 * and its side.
 */
package com.taltato.ear.twos.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.twos.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.earbase.os.control.ControlOperationActivity

class EarTwosControlActivity : OsControlActivity() {

    override fun getControlViewModel(): ControlViewModel {
        return ViewModelProvider(this)[ControlViewModel::class.java]
    }

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        ControlOperationActivity.start(
            intent.extras ?: Bundle(),
            this,
            itemViewModel.options,
            itemViewModel.isLeft.get(),
        )
    }
}
