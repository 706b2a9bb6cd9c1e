package com.taltato.girafarig.control.os

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.os.control.ControlOperationActivity
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.girafarig.control.ControlItemViewModel
import com.taltato.girafarig.control.ControlViewModel

/**
 * The phone-settings page of one gesture's operations.
 */
class GirafarigControlOperationActivity : ControlOperationActivity() {
    override fun getControlViewModel(): BaseControlViewModel {
        return ViewModelProvider(this)[ControlViewModel::class.java]
    }

    override fun createGestureViewModel(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel {
        return ControlItemViewModel(operation, this, viewModel.getAddress())
    }

    companion object {
        fun start(
            bundle: Bundle,
            context: OsControlActivity,
            options: ControlConfigurationEntity.Operation?,
            isLeft: Boolean?
        ) {
            bundle.putParcelable("ITEM_DATA", options)
            // A null isLeft falls back to the left side.
            bundle.putBoolean("IS_LEFT", isLeft ?: true)
            val intent = Intent(context, GirafarigControlOperationActivity::class.java)
            intent.putExtras(bundle)
            // Only a RESULT_OK result is passed back to the control page.
            context.resultLauncher.launcher(intent) {
                if (it.resultCode == Activity.RESULT_OK) {
                    context.onResult(it.data)
                }
            }
        }
    }
}
