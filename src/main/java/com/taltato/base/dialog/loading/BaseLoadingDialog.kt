/*
 * Shows a loading dialog with a rotating indicator over a transparent background. Whether it can
 * be cancelled is stored in the arguments by newInstance and read back when the content is bound.
 * That value controls the back key, outside touches and cancellation. Both show overloads use the
 * fixed "loading" tag.
 */
package com.taltato.base.dialog.loading

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import com.taltato.base.view.BaseConfig
import com.taltato.base.view.BaseDialogFragment
import com.taltato.ear.R
import com.taltato.ear.databinding.BaseActivityBinding
import com.taltato.ear.databinding.BaseLoadingDialogBinding

open class BaseLoadingDialog : BaseDialogFragment<BaseLoadingDialogBinding>() {

    companion object {

        fun newInstance(
            cancel: Boolean = true
        ): BaseLoadingDialog {
            val args = Bundle()
            // The CANCEL_DIALOG key is read back in onInitContentBinding.
            args.putBoolean(CANCEL_DIALOG, cancel)
            val fragment = BaseLoadingDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createContentConfig(contentConfig: BaseConfig) {
        contentConfig.setLayoutId(R.layout.base_loading_dialog)
    }

    override fun onInitObserver(binding: BaseLoadingDialogBinding) {
        super.onInitObserver(binding)
        val rotateAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.connecting_animal)
        // The animation is loaded from R.anim.connecting_animal and started as soon as the
        // observers are set up.
        mBinding.progressRl.startAnimation(rotateAnimation)
    }

    override fun onInitContentBinding(rootBinding: BaseActivityBinding) {
        super.onInitContentBinding(rootBinding)
        rootBinding.root.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Taken from the CANCEL_DIALOG argument passed to newInstance; defaults to true.
        val canCancel = arguments?.getBoolean(CANCEL_DIALOG, true) ?: true
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key, so with canCancel false a back press
                // leaves the dialog open; with true the default handling proceeds.
                return@setOnKeyListener canCancel != true
            }
            false
        }
    }


    open fun show(manager: FragmentManager) {
        // Each show call uses the same tag, "loading".
        show(manager, "loading")
    }


    open fun show(
        manager: FragmentManager,
        delayTime: Int
    ) {
        show(manager, "loading")
    }
}
