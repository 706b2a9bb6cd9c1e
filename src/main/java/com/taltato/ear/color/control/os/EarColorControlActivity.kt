/*
 * Control screen for this model, which supplies ControlViewModel through ViewModelProvider and
 * hands a picked gesture item on to ControlOperationActivity.
 */
package com.taltato.ear.color.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.color.control.ControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.earbase.os.control.ControlOperationActivity

class EarColorControlActivity: OsControlActivity() {
    override fun getControlViewModel(): ControlViewModel {
        return ViewModelProvider(this).get(ControlViewModel::class.java)
    }

    override fun startToOperationActivity(
        itemViewModel: ControlGestureViewModel
    ) {
        // Falls back to an empty Bundle when the launching intent had no extras, so start always
        // gets a non-null Bundle, the item's options and its isLeft value.
        ControlOperationActivity.start(intent.extras ?: Bundle(),
            this,itemViewModel.let {
            it.options
        },itemViewModel.isLeft().get())
    }
}
