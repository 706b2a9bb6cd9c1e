/*
 * Shows a full-screen loading dialog with a text message. newInstance stores the cancel flag and
 * message in the arguments and applies the full-screen style. Both values are read back when the
 * content is bound. The cancel flag governs the back key, outside touches and cancellation, just
 * as in BaseLoadingDialog.
 */
package com.taltato.base.dialog.loading

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.BaseOsLoadingDialogBinding

open class BaseOSLoadingDialog : BaseDialogFragment<BaseOsLoadingDialogBinding>() {

    companion object {

        const val MESSAGE = "MESSAGE"

        const val CAN_CANCEL = "CAN_CANCEL"

        fun newInstance(
            cancel: Boolean = true,
            content: String?
        ): BaseOSLoadingDialog {
            val args = Bundle()
            args.putBoolean(CAN_CANCEL, cancel)
            args.putString(MESSAGE, content)
            val fragment = BaseOSLoadingDialog().apply {
                // The style is set here, on the new fragment, before the arguments are attached
                // and before it is shown.
                setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_OSFullScreen)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.base_os_loading_dialog)
    }

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        // Stretches the window to the full screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        context?.let {
            rootBinding.root.setBackgroundColor(ContextCompat.getColor(it, R.color.nt_transparent))
        }

        val canCancel = arguments?.getBoolean(CAN_CANCEL, true) ?: true
        // A missing or null message falls back to an empty string before it reaches the binding.
        val message = arguments?.getString(MESSAGE,"") ?: ""
        mBinding.setContent(message)
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // True consumes the back press, so a dialog created with cancel = false can only
                // close from code.
                return@setOnKeyListener canCancel != true
            }
            false
        }
    }


    open fun show(manager: FragmentManager) {
        // Uses the fixed tag "os_loading".
        super.show(manager,"os_loading")
    }
}
