package com.taltato.ear.twos.control.os

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.ear.twos.control.ControlViewModel
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.os.control.ControlOperationActivity
import com.taltato.earbase.os.control.OsControlActivity

/** The phone-settings page of one Ear(2s) gesture's operations. */
class EarTwosControlOperationActivity : ControlOperationActivity() {
    override fun getControlViewModel(): BaseControlViewModel {
        return ViewModelProvider(this)[ControlViewModel::class.java]
    }

    override fun createGestureViewModel(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel {
        return ControlGestureViewModel(operation, this, viewModel.getAddress())
    }

    companion object {
        fun start(
            bundle: Bundle,
            context: OsControlActivity,
            options: ControlConfigurationEntity.Operation?,
            isLeft: Boolean?
        ) {
            bundle.putParcelable(ITEM_DATA, options)
            bundle.putBoolean(IS_LEFT, isLeft ?: true)
            val intent = Intent(context, EarTwosControlOperationActivity::class.java)
            intent.putExtras(bundle)
            context.resultLauncher.launcher(intent) {
                if (it.resultCode == Activity.RESULT_OK) {
                    context.onResult(it.data)
                }
            }
        }
    }
}
