/*
 * Adapts the OS control screen to this device: it supplies the ControlViewModel, opens the
 * operation editor for a tapped gesture, and selects the right bud by default.
 */
package com.taltato.elekid.control.os

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.elekid.control.ControlViewModel

class ElekidControlActivity : OsControlActivity() {
    override fun getControlViewModel(): ControlViewModel =
        ViewModelProvider(this).get(ControlViewModel::class.java)

    override fun startToOperationActivity(itemViewModel: ControlGestureViewModel) {
        // Passes false for isLeft, so the editor opens for the right bud, matching
        // setDefaultSelectBuds. The current extras are forwarded, or an empty Bundle if there are
        // none.
        ElekidControlOperationActivity.start(
            intent.extras ?: Bundle(), this,
            itemViewModel.getOptions(), false
        )
    }

    override fun setDefaultSelectBuds() {
        // Hides the bud tab selector so the user cannot switch sides, then selects the right bud.
        osViewModel.tabSelectVisible.set(false)
        osViewModel.onClickRightEarBuds()
    }
}
