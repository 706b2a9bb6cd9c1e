/*
 * Supplies the control screen with its view model from this activity's ViewModelProvider, and
 * opens the operation screen for a chosen gesture item with the current extras, the item's options
 * and its left flag.
 */
package com.taltato.ear.two.control.os

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.taltato.ear.two.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.earbase.os.control.ControlOperationActivity

class EarTwoControlActivity : OsControlActivity() {
    override fun getControlViewModel(): ControlViewModel = ViewModelProvider(this).get(ControlViewModel::class.java)

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Falls back to an empty Bundle so the operation screen always receives a non-null extras
        // object.
        val extras = intent.extras ?: Bundle()
        ControlOperationActivity.start(
            extras,
            this@EarTwoControlActivity,
            itemViewModel.options,
            itemViewModel.isLeft.get()
        )
    }
}
