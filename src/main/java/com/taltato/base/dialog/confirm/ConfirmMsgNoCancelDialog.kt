/*
 * Shows a ConfirmMsgViewModel in a bottom popup whose only click handler runs the caller's action
 * and then dismisses. show stores the action, the dismiss callback and the cancel flag, marks the
 * sure button disabled, and opens the popup. onCreate and show both bind the view model and this
 * handler to the layout, and both call updateText to fill in the message.
 */
package com.taltato.base.dialog.confirm

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.Logger
import com.taltato.ear.R
import com.taltato.ear.databinding.ConfirmMsgNocancelDialogBinding

class ConfirmMsgNoCancelDialog :
    ForBottomPopupWindow<ConfirmMsgNocancelDialogBinding>(R.layout.confirm_msg_nocancel_dialog) {
    private lateinit var confirmMsgViewModel: ConfirmMsgViewModel
    private lateinit var action: () -> Unit

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: ConfirmMsgNocancelDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.viewModel = confirmMsgViewModel
        binding.eventHandler = this
        // Only an explicit false hides the title; a null value leaves it shown.
        if (confirmMsgViewModel.titleVisible.get() == false) {
            binding.tvTitle.visibility = View.GONE
        }
        binding.executePendingBindings()
        updateText()
        Logger.i("ConfirmMsgNoCancelDialog onCreate ", true)
    }

    /**
     * Bolds the first case-sensitive match of each boldTextList entry. For example, with msg
     * "Reset all? All lost" and the entry "All", indexOf returns 11, so characters 11..14 become
     * bold and the lowercase "all" does not. Entries that are not found are skipped, and a null
     * msg counts as empty.
     */
    private fun updateText() {
        if (confirmMsgViewModel.boldTextList.isNotEmpty()) {
            val msg = confirmMsgViewModel.msg.get() ?: ""
            val spannableString = SpannableStringBuilder(msg)
            for (i in confirmMsgViewModel.boldTextList) {
                val start = msg.indexOf(i)
                if (start >= 0) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        start + i.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            binding?.msg?.text = spannableString
        } else {
            binding?.msg?.text = confirmMsgViewModel.msg.get()
        }
        Logger.i("ConfirmMsgNoCancelDialog updateText $binding", true)
    }

    /**
     * If action throws, dismiss is never reached.
     */
    fun onClickPositive() {
        action()
        dismiss()
    }


    fun show(
        activity: ComponentActivity,
        viewModel: ConfirmMsgViewModel,
        action: () -> Unit,
        dismissCallBack: ((state: Int) -> Unit)? = null
    ) {
        this.action = action
        this.dismissCallBack = dismissCallBack
        cancelAble = viewModel.cancelAble.get()
        viewModel.enableBtn(activity, false)
        // This must be assigned before onCreate runs, or reading the lateinit field there throws.
        confirmMsgViewModel = viewModel
        super.show(activity)
        updateText()
        binding?.viewModel = confirmMsgViewModel
        binding?.eventHandler = this
        binding?.executePendingBindings()
    }
}
