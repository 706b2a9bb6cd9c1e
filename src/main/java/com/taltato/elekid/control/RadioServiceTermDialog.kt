/*
 * Builds an immutable bottom terms popup from a Builder and fills in its texts when it is shown.
 * The layout's click handlers reach onClickPositive and onClickCancel through eventHandler. Each
 * of those runs its optional callback and then dismisses the popup.
 */
package com.taltato.elekid.control

import android.app.Activity
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import com.taltato.base.popupwindow.ForBottomPopupWindow
import com.taltato.ear.R
import com.taltato.ear.databinding.DialogRadioServiceTipsBinding

/**
 * Bottom dialog for the radio service terms.
 * Use [Builder] to build the dialog.
 */
class RadioServiceTermDialog private constructor(
    private val title: String?,
    private val message: String?,
    private val positiveButtonText: String?,
    private val negativeButtonText: String?,
    private val positiveAction: (() -> Unit)?,
    private val negativeAction: (() -> Unit)?
) :
    ForBottomPopupWindow<DialogRadioServiceTipsBinding>(R.layout.dialog_radio_service_tips) {

    /**
     * Makes this dialog the layout's click target as soon as the base class has created the view.
     */
    override fun onCreate(
        activity: Activity,
        popupWindow: PopupWindow,
        binding: DialogRadioServiceTipsBinding
    ) {
        super.onCreate(activity, popupWindow, binding)
        binding.eventHandler = this
        binding.executePendingBindings()
    }

    fun onClickPositive() {
        // A null action is skipped, but the popup still dismisses.
        positiveAction?.invoke()
        dismiss()
    }

    fun onClickCancel() {
        negativeAction?.invoke()
        dismiss()
    }

    override fun show(activity: ComponentActivity) {
        super.show(activity)
        // Each text is written only when it is non-null, so an unset value keeps the text the
        // layout already has. The binding is accessed with ?. because it is nullable.
        title?.let { binding?.tvTitle?.text = it }
        message?.let { binding?.msg?.text = it }
        positiveButtonText?.let { binding?.tvPositive?.text = it }
        negativeButtonText?.let { binding?.tvCancel?.text = it }
        // executePendingBindings applies the handler and texts to the views at once instead of at
        // the next frame.
        binding?.eventHandler = this
        binding?.executePendingBindings()
    }

    /**
     * Collects the optional settings. Every setter returns the same Builder for chaining, and a
     * repeated call overwrites the earlier value.
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        private var positiveAction: (() -> Unit)? = null
        private var negativeAction: (() -> Unit)? = null

        fun setTitle(text: String): Builder {
            this.title = text
            return this
        }

        fun setMessage(text: String): Builder {
            this.message = text
            return this
        }

        fun setPositiveButtonText(text: String): Builder {
            this.positiveButtonText = text
            return this
        }

        fun setNegativeButtonText(text: String): Builder {
            this.negativeButtonText = text
            return this
        }

        fun setPositiveAction(action: () -> Unit): Builder {
            this.positiveAction = action
            return this
        }

        fun setNegativeAction(action: () -> Unit): Builder {
            this.negativeAction = action
            return this
        }

        /**
         * Unset fields pass through as null, so build works even when no setter was called.
         */
        fun build(): RadioServiceTermDialog {
            return RadioServiceTermDialog(
                title = title,
                message = message,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                positiveAction = positiveAction,
                negativeAction = negativeAction
            )
        }
    }
}
