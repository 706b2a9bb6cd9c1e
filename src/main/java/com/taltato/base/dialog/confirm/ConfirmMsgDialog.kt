/*
 * Shows a bottom popup message whose title, text and buttons come from a ConfirmMsgViewModel, with
 * chosen substrings of the message in bold. It runs caller callbacks on each button and,
 * optionally, when the popup is dismissed. show stores the callbacks, cancelability and view model
 * before showing, then writes the message text and rebinds. onCreate hides the title and negative
 * button when the model marks them not visible. The four-argument show passes no dismiss callback.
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
import androidx.annotation.StringRes

import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.setBoldText
import com.taltato.ear.R
import com.taltato.ear.databinding.ConfirmMsgDialogBinding

class ConfirmMsgDialog :
    ForBottomPopupWindow<ConfirmMsgDialogBinding>(R.layout.confirm_msg_dialog) {

    private lateinit var action: () -> Unit
    private lateinit var negativeAction: () -> Unit
    private lateinit var confirmMsgViewModel: ConfirmMsgViewModel
    /**
     * Null, as the four-argument show sets it, makes dismissListener do nothing.
     */
    private var dismissAction: (() -> Unit)? = null

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: ConfirmMsgDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.viewModel = confirmMsgViewModel
        binding.eventHandler = this
        // Only an explicit false hides the view; a null observable value leaves it visible.
        if (confirmMsgViewModel.titleVisible.get() == false) {
            binding.tvTitle.visibility = View.GONE
        }
        if (confirmMsgViewModel.negativeVisible.get() == false) {
            binding.tvNegative.visibility = View.GONE
        }
        binding.executePendingBindings()
    }

    /**
     * 肯定操作
     *
     * Data Binding 相关
     */
    fun onClickPositive() {
        action()
        dismiss()
    }

    /**
     * 否定操作
     *
     * Data Binding 相关
     */
    fun onClickNegative() {
        negativeAction()
        dismiss()
    }

    fun setBoldText(
        @StringRes contentRes: Int,
        key: String
    ) {
        // Acts only if the binding exists; a later show calls updateText, which replaces this
        // text.
        binding?.msg?.apply {
            setBoldText(
                this,
                contentRes,
                key,
            )
        }
    }

    /**
     * 展示提示弹窗
     *
     * @param activity 弹窗依赖 Activity
     * @param action 肯定操作
     * @param negativeAction 否定操作
     */
    fun show(
        activity: ComponentActivity,
        viewModel: ConfirmMsgViewModel,
        action: () -> Unit,
        negativeAction: () -> Unit,
        dismissAction: (() -> Unit)?
    ) {
        this.action = action
        this.negativeAction = negativeAction
        this.dismissAction = dismissAction
        // Copied before super.show, so the model's setting is in place when the window appears.
        cancelAble = viewModel.cancelAble.get()
        viewModel.enableBtn(activity)
        this.confirmMsgViewModel = viewModel
        super.show(activity)
        // Runs after super.show; with a null binding the message text is left unset.
        updateText()
        binding?.viewModel = confirmMsgViewModel
        binding?.eventHandler = this
        binding?.executePendingBindings()
    }

    private fun updateText() {
        // Each bold string marks only its first occurrence, and strings that are not found are
        // skipped. Example: msg "Delete 3 files?" with ["3 files"] gives indexOf 7 and a bold span
        // from 7 to 14. A null msg is treated as empty, so nothing is bolded.
        if (confirmMsgViewModel.boldTextList.isNotEmpty()) {
            val msg = confirmMsgViewModel.msg.get() ?: ""
            val boldMsg = SpannableStringBuilder(msg)
            confirmMsgViewModel.boldTextList.forEachIndexed { index, s ->
                val startIndex = msg.indexOf(s)
                if (startIndex >= 0) {
                    // Inclusive-exclusive means text later inserted at the span start is also
                    // bold, while text added at its end is not.
                    boldMsg.setSpan(
                        StyleSpan(Typeface.BOLD), startIndex,
                        startIndex + s.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding?.msg?.text = boldMsg
        } else {
            // Without bold strings, the raw value is shown as is, even if it is null.
            binding?.msg?.text = confirmMsgViewModel.msg.get()
        }
        Logger.i("ConfirmMsgNoCancelDialog updateText $binding")
    }

    fun show(
        activity: ComponentActivity,
        viewModel: ConfirmMsgViewModel,
        action: () -> Unit,
        negativeAction: () -> Unit
    ) {
        show(activity, viewModel, action, negativeAction, null)
    }

    /**
     * Runs the optional dismiss callback if one was given; it is separate from the button
     * callbacks.
     */
    override fun dismissListener() {
        dismissAction?.invoke()
    }
}
