/*
 * Shows a bottom popup from the dialog_eq_explorer_tips layout with a title, a message and one
 * positive button. The Builder collects texts and an action, and build passes title, message,
 * positive text and action to the private constructor. The layout reaches onClickPositive through
 * eventHandler, which runs the action and then dismisses the popup.
 */
package com.taltato.earbase.equalizer.dialog

import android.app.Activity
import android.widget.PopupWindow

import androidx.activity.ComponentActivity

import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.ear.R
import com.taltato.ear.databinding.DialogEqExplorerTipsBinding

/**
 * EQ Explorer dialog for user interaction
 */
class EqExplorerDialog private constructor(
    private val title: String?,
    private val message: String?,
    private val positiveButtonText: String?,
    private val positiveAction: (() -> Unit)?
) : ForBottomPopupWindow<DialogEqExplorerTipsBinding>(R.layout.dialog_eq_explorer_tips) {


    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: DialogEqExplorerTipsBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        // Makes this instance the layout's event handler, and executePendingBindings applies it
        // immediately rather than on the next frame.
        binding.eventHandler = this
        binding.executePendingBindings()
    }


    fun onClickPositive() {
        // The action runs before dismiss, while the popup is still showing; a null action just
        // dismisses.
        positiveAction?.invoke()
        dismiss()
    }

    override fun show(activity: ComponentActivity) {
        super.show(activity)

        // Texts are applied after super.show; a null value leaves the layout's own text in place.
        title?.let { binding?.tvTitle?.text = it }
        message?.let { binding?.msg?.text = it }
        positiveButtonText?.let { binding?.tvPositive?.text = it }

        binding?.eventHandler = this
        binding?.executePendingBindings()
    }

    /**
     * Builder for EqExplorerDialog
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var tips: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var positiveAction: (() -> Unit)? = null
        private var negativeAction: (() -> Unit)? = null

        fun setTitle(text: String): Builder = apply { this.title = text }

        fun setMessage(text: String): Builder = apply { this.message = text }

        fun setTips(text: String): Builder = apply { this.tips = text }

        fun setPositiveButtonText(text: String): Builder = apply { this.positiveButtonText = text }

        fun setNegativeButtonText(text: String): Builder = apply { this.negativeButtonText = text }

        fun setPositiveAction(action: () -> Unit): Builder = apply { this.positiveAction = action }

        /**
         * Each call creates a new dialog from the current values, and any value not set is passed
         * as null.
         */
        fun build(): EqExplorerDialog = EqExplorerDialog(
            title = title,
            message = message,
            positiveButtonText = positiveButtonText,
            positiveAction = positiveAction
        )

    }
}
