/*
 * Shows a ConfirmMsgViewModel in a bottom popup with a positive-click handler that runs the stored
 * action and then dismisses. show stores both callbacks and the view model, marks the sure button
 * disabled, opens the popup, and then binds the view model and handler again; onCreate does the
 * same binding.
 */
package com.taltato.base.dialog.confirm

import android.app.Activity
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.ear.R
import com.taltato.ear.databinding.ConfirmMsgOneDialogBinding

class ConfirmMsgOneDialog :
    ForBottomPopupWindow<ConfirmMsgOneDialogBinding>(R.layout.confirm_msg_one_dialog) {
    private lateinit var confirmMsgViewModel: ConfirmMsgViewModel
    private lateinit var action: () -> Unit
    private lateinit var negativeAction: () -> Unit

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: ConfirmMsgOneDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.viewModel = confirmMsgViewModel
        binding.eventHandler = this
        binding.executePendingBindings()
    }


    fun onClickPositive() {
        action()
        dismiss()
    }

    fun show(
        activity: ComponentActivity,
        viewModel: ConfirmMsgViewModel,
        action: () -> Unit,
        negativeAction: () -> Unit
    ) {
        this.action = action
        this.negativeAction = negativeAction
        // This is assigned before super.show because onCreate reads this lateinit field and would
        // throw if it ran before the assignment.
        confirmMsgViewModel = viewModel
        viewModel.enableBtn(activity, false)
        super.show(activity)
        binding?.viewModel = confirmMsgViewModel
        binding?.eventHandler = this
        binding?.executePendingBindings()
    }
}
