/*
 * Binds the base device control screen to this model's layouts and its image and list views, with
 * ControlOperationActivity as the operation screen.
 */
package com.taltato.crobat.control

import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.taltato.ear.R
import com.taltato.ear.databinding.CrobatControlActivityBinding
import com.taltato.earbase.control.DeviceControlActivity

/** The gesture list of the device (see [DeviceControlActivity]). */
class ControlActivity : DeviceControlActivity<CrobatControlActivityBinding>(
    R.layout.crobat_control_activity, R.layout.crobat_control_item, ControlOperationActivity::class.java
) {
    companion object {
        /**
         * Opens this activity through the base startWithImage helper, passing the caller's view
         * along.
         */
        fun start(context: Activity?, view: View?) = startWithImage(context, view, ControlActivity::class.java)
    }

    /**
     * Scoped to this activity, so the screen keeps one ControlViewModel across configuration
     * changes.
     */
    override fun getControlViewModel(): ControlViewModel = ViewModelProvider(this)[ControlViewModel::class.java]

    override fun controlImage(): View = mBinding.ivRight

    override fun controlList(): RecyclerView = mBinding.rvControl
}
