/*
 * Dialog fragment that asks for a signed decimal number and prefills it from the tag passed to
 * show. On apply it hands the parsed Float to the registered FrequencyPopupCallback. The layout is
 * bound with this fragment as its eventHandler variable, so it can reach the click methods.
 */
package com.taltato.base.popupwindow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.FragmentManager
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.BR
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.FrequencyPopupWindowBinding

class FrequencyPopupWindow: BaseDialogFragment<FrequencyPopupWindowBinding>() {

    private var dataCallback: FrequencyPopupCallback? = null

    private var initText: String = ""

    override fun onInit(savedInstanceState: Bundle?) {
        // The keyboard accepts digits, a decimal point and a minus sign.
        mBinding.input.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

    override fun setDefaultBackground(rootBinding: BaseActivityBinding) {}

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.frequency_popup_window)
            .addVariable(BR.eventHandler, this)
    }

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        // A transparent window background means only the layout's own content is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.input.setText(initText)
    }

    fun clickApply() {
        val text = mBinding.input.text
        // Empty input keeps the dialog open with no callback. For example, "-2.5" sends -2.5f to
        // the callback and then dismisses; with no callback set, valid input still dismisses.
        if (text.isNullOrEmpty()) return
        // Partial input such as "-" or "." is not a number yet
        val value = text.toString().toFloatOrNull() ?: return
        dataCallback?.setValue(value)
        dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // The tag doubles as the initial text, and a null tag gives an empty field.
        initText = tag ?: ""
    }

    override fun onResume() {
        super.onResume()
        // initText is written again on every resume, so the field shows the tag even if the view
        // was bound before show stored it.
        mBinding.input.setText(initText)
    }

    fun clickCancel() {
        dismiss()
    }

    fun setPopupCallback(callback: FrequencyPopupCallback) {
        dataCallback = callback
    }

    interface FrequencyPopupCallback {
        fun setValue(value: Float)
    }

}
