/*
 * Shows a bottom popup whose positive button runs a caller-supplied callback and then dismisses
 * it. Call show before any click, because it stores that callback in a lateinit field that
 * onClickPositive reads.
 */
package com.taltato.elekid.control

import android.app.Activity
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.ear.R
import com.taltato.ear.databinding.ElekidMagicMsgDialogBinding

class MagicDialog : ForBottomPopupWindow<ElekidMagicMsgDialogBinding>(R.layout.elekid_magic_msg_dialog) {
    private lateinit var action: () -> Unit
    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: ElekidMagicMsgDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.eventHandler = this
        binding.executePendingBindings()
    }

    fun onClickPositive() {
        // The callback runs before dismiss, so it runs while the popup is still showing.
        action.invoke()
        dismiss()
    }

    fun show(activity: ComponentActivity, action: ()-> Unit) {
        this.action = action
        super.show(activity)
        binding?.eventHandler = this
        binding?.executePendingBindings()
    }
}
