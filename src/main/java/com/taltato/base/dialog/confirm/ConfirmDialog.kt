/*
 * Shows a bottom popup confirmation whose content and buttons come from a ConfirmViewModel through
 * data binding. Each button runs one caller callback and then closes the popup. show must store
 * the callbacks and view model first, because onCreate, the click handlers and
 * setBoldTextAndClickListener all read these lateinit fields and would throw if they were still
 * unset.
 */
package com.taltato.base.dialog.confirm

import android.app.Activity
import android.widget.PopupWindow

import androidx.activity.ComponentActivity

import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.base.util.ext.setBoldClickableTextByIntArray
import com.taltato.ear.R
import com.taltato.ear.databinding.ConfirmDialogBinding

class ConfirmDialog :
    ForBottomPopupWindow<ConfirmDialogBinding>(R.layout.confirm_dialog) {

    /**
     * Assigned only in show and run by onClickPositive; negativeAction is used the same way by
     * onClickNegative.
     */
    private lateinit var action: () -> Unit
    private lateinit var negativeAction: () -> Unit
    private lateinit var confirmViewModel: ConfirmViewModel

    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: ConfirmDialogBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.viewModel = confirmViewModel
        binding.eventHandler = this
        binding.executePendingBindings()
        setBoldTextAndClickListener()
    }

    /**
     * 肯定操作
     *
     * Data Binding 相关
     */
    fun onClickPositive(viewModel: ConfirmViewModel) {
        // The callback runs before dismiss, so it executes while the popup is still showing.
        action()
        dismiss()
    }

    /**
     * 否定操作
     *
     * Data Binding 相关
     */
    fun onClickNegative(viewModel: ConfirmViewModel) {
        negativeAction()
        dismiss()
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
        viewModel: ConfirmViewModel,
        action: () -> Unit,
        negativeAction: () -> Unit
    ) {
        this.action = action
        this.negativeAction = negativeAction
        this.confirmViewModel = viewModel
        super.show(activity)
        // Bindings are set again after super.show, so a binding made on an earlier show gets this
        // call's view model; a null binding skips these steps.
        binding?.viewModel = confirmViewModel
        binding?.eventHandler = this
        binding?.executePendingBindings()
        setBoldTextAndClickListener()
    }

    private fun setBoldTextAndClickListener() {
        // Without a highlight action, the content view shows the title value as plain text.
        // Otherwise the string resource is rendered with the highlight keys made bold and
        // clickable through that action.
        if (confirmViewModel.highLightAction == null) {
            binding?.content?.apply {
                text = confirmViewModel.title.get()
            }
        } else {
            binding?.content?.apply {
                setBoldClickableTextByIntArray(
                    this,
                    confirmViewModel.contentRes,
                    confirmViewModel.highLightKeys,
                    confirmViewModel.highLightAction!!
                )
            }
        }
    }

}
