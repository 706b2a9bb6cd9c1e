/*
 * Lets the user choose the action bound to one gesture on one bud. start writes the chosen gesture
 * and side into the extras and launches this screen through the caller's result launcher. Only an
 * OK result goes back to the caller's onResult. Gesture rows are built as ControlItemViewModel,
 * and refreshGestureData shows the operations of the row matching selectOperation in rvOperation.
 * The three ANC click handlers each convert the tapped option to an operation code and hand it to
 * ControlViewModel.setAncGestureData, then return whether the code is nonzero.
 */
package com.taltato.elekid.control.os

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.taltato.base.adapter.CommonBindingAdapter
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.earbase.control.BaseControlViewModel
import com.taltato.earbase.control.ControlGestureViewModel
import com.taltato.earbase.control.ControlOperationViewModel
import com.taltato.earbase.control.VoiceAssistantUtil
import com.taltato.earbase.control.entity.ControlConfigurationEntity
import com.taltato.earbase.os.control.ControlOperationActivity
import com.taltato.earbase.os.control.OsControlActivity
import com.taltato.earbase.control.ControlItemViewModel
import com.taltato.elekid.control.ControlViewModel

class ElekidControlOperationActivity :
    ControlOperationActivity() {
    override fun getControlViewModel(): BaseControlViewModel {
        // ViewModelProvider(this) makes this instance owned by this activity, separate from the
        // one held by the control screen.
        return ViewModelProvider(this)[ControlViewModel::class.java]
    }

    /**
     * Every row is a ControlItemViewModel, which the click handlers rely on when they cast
     * itemViewModel. Each row carries the device address from the view model.
     */
    override fun createGestureViewModel(operation: ControlConfigurationEntity.Operation): ControlGestureViewModel {
        return ControlItemViewModel(
            operation, this,
            viewModel.getAddress()
        )
    }

    override fun onClickTransparency(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlGestureViewModel
    ): Boolean {
        // toTransparency yields an operation code. A code of 0 still reaches setAncGestureData,
        // but the handler then returns false.
        val operation = dialogItemViewModel.toTransparency()
        // getControlViewModel here returns a ControlViewModel, so this branch runs unless a
        // subclass overrides it with another type.
        if (viewModel is ControlViewModel) {
            (viewModel as ControlViewModel).setAncGestureData(
                itemViewModel as ControlItemViewModel, operation, dialogItemViewModel
            )
        }
        return operation != 0
    }

    override fun onClickNoiseCancellation(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlGestureViewModel
    ): Boolean {
        val operation = dialogItemViewModel.toNoiseCancellation()
        if (viewModel is ControlViewModel) {
            (viewModel as ControlViewModel).setAncGestureData(
                itemViewModel as ControlItemViewModel, operation, dialogItemViewModel
            )
        }
        return operation != 0
    }

    override fun refreshGestureData(viewModel: BaseControlViewModel, isLeft: Boolean) {
        // The parameter viewModel shadows the activity's property, so the gesture lists come from
        // the instance passed in.
        val list = if (isLeft) {
            viewModel.leftGestureData
        } else {
            viewModel.rightGestureData
        }
        list.forEach {
            if (it is ControlGestureViewModel) {
                // A row matches when both gesture and button equal those of selectOperation. For
                // example, gesture 2 with button 1 on both sides matches. If selectOperation is
                // null, only rows whose options, or whose gesture and button, are also null can
                // match.
                if (selectOperation?.gesture == it.getOptions()?.gesture &&
                    selectOperation?.button == it.getOptions()?.button
                ) {
                    // Operation code 51 is taken out of this row's list before it is displayed.
                    // Inside find, it refers to the operation, not the row.
                    val removeItem =
                        it.getOperationList().find { it?.operation == 51 }
                    removeItem?.let { model -> it.getOperationList().remove(model) }
                    // Each remaining option gets the current ChatGPT voice-assistant choice from
                    // VoiceAssistantUtil.
                    it.getOperationList().forEach { model ->
                        model.setSelectChatGpt(VoiceAssistantUtil.isSelectChatGpt())
                    }
                    actionBarBinding.headerBar.setTitle2(it.getGestureName().get())
                    // A new adapter is built for each matching row, so if several rows match,
                    // rvOperation shows the last one's list.
                    mBinding.rvOperation.adapter =
                        CommonBindingAdapter.Builder<ControlOperationViewModel>()
                            .setLayoutId(R.layout.os_control_dialog_item)
                            .setEventHandler(this)
                            .addVariable(BR.itemViewModel, it)
                            .setDataList(it.getOperationList())
                            .build()
                }
            }
        }
    }

    override fun onClickOff(
        dialogItemViewModel: ControlOperationViewModel,
        itemViewModel: ControlGestureViewModel
    ): Boolean {
        // Same flow as the transparency handler, using the off code.
        val operation = dialogItemViewModel.toOff()
        if (viewModel is ControlViewModel) {
            (viewModel as ControlViewModel).setAncGestureData(
                itemViewModel as ControlItemViewModel, operation, dialogItemViewModel
            )
        }
        return operation != 0
    }

    companion object {
        fun start(
            bundle: Bundle,
            context: OsControlActivity,
            options: ControlConfigurationEntity.Operation?,
            isLeft: Boolean?
        ) {
            // A null isLeft is stored as true. ElekidControlActivity passes false, so IS_LEFT is
            // false for launches from there.
            bundle.putParcelable("ITEM_DATA", options)
            bundle.putBoolean("IS_LEFT", isLeft ?: true)
            val intent = Intent(context, ElekidControlOperationActivity::class.java)
            intent.putExtras(bundle)
            // The callback acts only on RESULT_OK. Canceled or other results never reach the
            // caller's onResult.
            context.resultLauncher.launcher(intent) {
                if (it.resultCode == Activity.RESULT_OK) {
                    context.onResult(it.data)
                }
            }
        }
    }

}
