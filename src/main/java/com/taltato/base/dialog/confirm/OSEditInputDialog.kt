/*
 * Shows an editable text field in a dialog whose state is driven by an EditInputViewModel, for
 * callers to configure through chained setters before showing it. The setters store the title,
 * content, button texts, input type and callbacks on the view model or on this fragment. At
 * content binding the current content is captured as the baseline, and each edit is compared with
 * it and passed to the optional predicate to pick a status. The positive and negative buttons, the
 * dismiss() method and cancellation all hand the same view model to the caller's callbacks.
 */
package com.taltato.base.dialog.confirm

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.blankj.utilcode.util.ScreenUtils
import com.taltato.base.util.ext.closeSoftInput
import com.taltato.base.util.ext.dp2px
import com.taltato.base.util.ext.showSoftInput
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.OsEditInputDialogBinding

/**
 * Returning true accepts the typed text; returning false puts the dialog into its error status.
 */
private typealias EditInputPredicateAction = (inputValue: String) -> Boolean

class OSEditInputDialog : BaseDialogFragment<OsEditInputDialogBinding>() {

    companion object {
        fun newInstance(
        ): OSEditInputDialog {
            val args = Bundle()
            val fragment = OSEditInputDialog()
            fragment.arguments = args
            return fragment
        }

        /**
         * In dp; onStart subtracts it from the screen width to get the dialog width.
         */
        const val WINDOW_WIDTH = 48f
        /**
         * Milliseconds to wait before moving the cursor and opening the keyboard.
         */
        const val DELAY = 200L
    }

    /**
     * Runs on every close, including after the positive or negative action and on cancel.
     */
    private var dismissAction: ((EditInputViewModel) -> Unit)? = null

    private var negativeAction: ((EditInputViewModel) -> Unit)? = null

    private var positiveAction: ((EditInputViewModel) -> Unit)? = null

    private val viewModel: EditInputViewModel = EditInputViewModel()

    private var predicateAction: EditInputPredicateAction? = null


    override fun createContentConfig(contentConfig: BaseConfig) {
        // Also exposes this fragment to the layout as eventHandler, next to the view model.
        contentConfig.setLayoutId(R.layout.os_edit_input_dialog)
            .addVariable(BR.viewModel, viewModel)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        rootBinding.root.setBackgroundColor(Color.TRANSPARENT)

        // Read once here, so setContent must be called before the dialog is shown for it to count
        // as the unchanged baseline.
        val oldValue = viewModel.content.get() ?: ""
        // Deferred so the view is laid out before the cursor is placed at the end of the text and
        // the keyboard is requested.
        mBinding.input.postDelayed({
            mBinding.input.text?.let { mBinding.input.setSelection(it.length) }
            mBinding.input.showSoftInput()
        }, DELAY)

        viewModel.showUnChangeStatus()
        mBinding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: with baseline "abc", typing "abc" again or clearing the field gives the
                // unchanged status, while "abd" goes on to the predicate.
                if (oldValue == s.toString() || s.toString().isEmpty()) {
                    viewModel.showUnChangeStatus()
                } else if (predicateAction?.invoke(s.toString()) == false) {
                    viewModel.showErrorStatus()
                } else {
                    viewModel.showNormalStatus()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun onStart() {
        super.onStart()
        val size = ScreenUtils.getScreenWidth()
        // Example: a 1080 px screen gives 1080 minus dp2px(48) px of width, while the height wraps
        // the content.
        dialog?.window?.setLayout(size - dp2px(mBinding.root.context, WINDOW_WIDTH), WRAP_CONTENT)
    }


    fun onClickPositive() {
        positiveAction?.invoke(viewModel)
        dismiss()
    }

    fun onClickNegative() {
        negativeAction?.invoke(viewModel)
        dismiss()
    }

    /**
     * Button and programmatic close paths go through here, so dismissAction also runs after the
     * positive or negative action.
     */
    override fun dismiss() {
        dismissAction?.invoke(viewModel)
        // Kept inside runCatching so that a failure closing the keyboard cannot stop
        // super.dismiss() from running.
        runCatching {
            mBinding.input.closeSoftInput()
        }
        super.dismiss()
    }

    /**
     * A back press or outside touch cancels the dialog without calling dismiss() above, so the
     * dismiss callback and keyboard close are repeated here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissAction?.invoke(viewModel)
        runCatching {
            mBinding.input.closeSoftInput()
        }
    }

    fun setCancelAble(cancelAble: Boolean): OSEditInputDialog {
        // Stored on the base class's cancelAble field.
        this.cancelAble = cancelAble
        return this
    }


    fun setPredicateAction(predicate: EditInputPredicateAction): OSEditInputDialog {
        predicateAction = predicate
        return this
    }

    fun setPositiveAction(action: ((EditInputViewModel) -> Unit)): OSEditInputDialog {
        this.positiveAction = action
        return this
    }

    fun setNegativeAction(action: ((EditInputViewModel) -> Unit)): OSEditInputDialog {
        this.negativeAction = action
        return this
    }

    fun setDismissAction(action: ((EditInputViewModel) -> Unit)): OSEditInputDialog {
        this.dismissAction = action
        return this
    }

    fun setTitle(title: String): OSEditInputDialog {
        viewModel.title.set(title)
        return this
    }

    fun setMaxLength(len: Int): OSEditInputDialog {
        viewModel.maxLength = len
        return this
    }

    fun setContent(content: String?): OSEditInputDialog {
        viewModel.content.set(content)
        return this
    }

    fun setPositiveText(text: String): OSEditInputDialog {
        viewModel.positionBtn.set(text)
        return this
    }

    fun setNegativeText(text: String): OSEditInputDialog {
        viewModel.negativeBtn.set(text)
        return this
    }

    fun setErrorText(text: String): OSEditInputDialog {
        viewModel.errorText.set(text)
        return this
    }

    fun setErrorTipsForeverShow(flag: Boolean): OSEditInputDialog {
        viewModel.errorTipsForeverShow = flag
        return this
    }


    fun setFloatInputType(decimalNumber: Int): OSEditInputDialog {
        // The decimal count is set after switching the view model to float input.
        viewModel.floatInputType()
        viewModel.decimalNumber = decimalNumber
        return this
    }

    fun setNumberInputType(): OSEditInputDialog {
        viewModel.numberInputType()
        return this
    }

    fun setTextInputType(): OSEditInputDialog {
        viewModel.textInputType()
        return this
    }
}
