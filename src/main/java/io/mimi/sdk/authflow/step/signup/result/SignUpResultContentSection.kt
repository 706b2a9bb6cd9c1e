/*
 * Runs the sign-up result screen. initializeViews binds the layout and wires the buttons. The
 * caller then switches between the loading, error and success states, and each one sets view
 * visibility and plays an ActivityIndicator animation. initializeViews must run before any state
 * method, because both bindings and close are lateinit and the indicator is built lazily from
 * resultBinding. Every way out of this screen calls close with null: skip, a confirmed exit, the
 * action handed to the base class, and opening the email app.
 */
package io.mimi.sdk.authflow.step.signup.result

import android.view.View
import io.mimi.sdk.ux.util.UiUtils.onTap
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentSignupResultBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeResultBinding
import io.mimi.sdk.authflow.step.BaseContentSection
import io.mimi.sdk.ux.util.ActivityIndicator
import io.mimi.sdk.ux.util.UiUtils
import io.mimi.sdk.ux.util.openDefaultEmailApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SignUpResultContentSection(view: View) : BaseContentSection(view) {
    override val layoutResId = R.layout.mimi_content_signup_result

    private lateinit var binding: MimiContentSignupResultBinding
    private lateinit var resultBinding: MimiIncludeResultBinding
    /**
     * This is created on first use, so it reads resultBinding only after initializeViews has bound
     * it, and using it any earlier throws.
     */
    private val activityIndicator by lazy {
        ActivityIndicator(
            resultBinding.activityIndicatorIv,
            io.mimi.sdk.ux.R.raw.mimi_lot_nointernet
        )
    }

    /**
     * It is kept in a field so that the dialog and email handlers, which run after initializeViews
     * returns, can still end the flow.
     */
    private lateinit var close: (Int?) -> Any?

    fun initializeViews(tryAgainBtnPressed: () -> Any?, close: (Int?) -> Any?) {
        // Wraps close so that the base class action calls it with null and returns Unit.
        super.initializeViews(false, { close.invoke(null); Unit })
        this.close = close
        binding = MimiContentSignupResultBinding.bind(this.rootViewForViewBindings)
        // The included result views are bound from the same root, so both bindings share one view
        // tree.
        resultBinding = MimiIncludeResultBinding.bind(binding.root)

        binding.exitBtn.onTap { showConfirmationDialog() }
        binding.tryAgainBtn.onTap(tryAgainBtnPressed)
        binding.skipBtn.onTap { close.invoke(null) }
        binding.openEmailBtn.onTap { openEmailBtnPressed() }
    }

    private fun showConfirmationDialog(): AlertDialog {
        val ad = AlertDialog.Builder(view.context, io.mimi.sdk.ux.R.style.Dialog_Mimi)
        ad.setTitle(R.string.mimi_signup_complete_action_cancel_confirmation_title)
        ad.setMessage(R.string.mimi_signup_complete_action_cancel_confirmation_message)
        // With a null listener the negative button only dismisses the dialog, and only the
        // positive button ends the flow.
        ad.setNegativeButton(R.string.mimi_signup_complete_action_cancel_confirmation_cancel, null)
        ad.setPositiveButton(R.string.mimi_signup_complete_action_cancel_confirmation_action) { _, _ -> close.invoke(null) }
        return ad.show()
    }

    private fun openEmailBtnPressed() {
        view.context.openDefaultEmailApp {
            // Close the flow shortly after the email app has been opened
            GlobalScope.launch(Dispatchers.Main) {
                delay(1000L)
                close.invoke(null)
            }
        }
    }

    internal fun showLoadingState() {
        updateVisibility(isLoading = true, isSuccess = false)
        activityIndicator.showAnimation(ActivityIndicator.State.RUNNING, false)
    }

    internal fun showErrorState() {
        updateVisibility(isLoading = false, isSuccess = false)
        resultBinding.titleTv.isInvisible = true
        resultBinding.messageTv.text =
            view.context.getString(R.string.mimi_signup_complete_prompt_failure)
        activityIndicator.showAnimation(ActivityIndicator.State.FAILURE, false)
    }

    internal fun showSuccessState() {
        updateVisibility(isLoading = false, isSuccess = true)
        resultBinding.titleTv.isInvisible = true
        resultBinding.messageTv.text =
            view.context.getString(R.string.mimi_signup_complete_prompt_success)
        activityIndicator.showAnimation(ActivityIndicator.State.SUCCESS, false)
    }

    private fun updateVisibility(isLoading: Boolean, isSuccess: Boolean) {
        // Loading hides the message and every control with isInvisible, which keeps their layout
        // space so nothing shifts.
        arrayOf(
            resultBinding.messageTv,
            binding.openEmailBtn,
            binding.skipBtn,
            binding.tryAgainBtn,
            closeGuidesBinding.closeBtn,
            binding.exitBtn
        ).forEach { it.isInvisible = isLoading }

        // Outside loading, success shows the email and skip buttons and removes exit and try
        // again, and error does the reverse. For example, showErrorState passes isSuccess=false,
        // so exit and try again stay visible while the email and skip buttons become gone.
        if (!isLoading) {
            binding.exitBtn.isGone = isSuccess
            binding.tryAgainBtn.isGone = isSuccess
            binding.openEmailBtn.isGone = !isSuccess
            binding.skipBtn.isGone = !isSuccess
        }
    }
}
