/*
 * Supplies the control screen for this earbud model by plugging its own ControlViewModel into the
 * shared control activity and sending gesture-item taps on to the operation screen.
 */
package com.taltato.ear.stick.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.stick.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.earbase.os.control.ControlOperationActivity

/**
 * 控制页
 */
class EarStickControlActivity : OsControlActivity() {
    override fun getControlViewModel(): ControlViewModel {
        return ViewModelProvider(this).get(ControlViewModel::class.java)
    }

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Intent extras can be null, so an empty Bundle is passed in their place; the tapped
        // item's options and its left/right flag go along with them.
        val extras = intent.extras
        ControlOperationActivity.start(
            extras ?: Bundle(),
            this,
            itemViewModel.options,
            itemViewModel.isLeft.get()
        )
    }
}
