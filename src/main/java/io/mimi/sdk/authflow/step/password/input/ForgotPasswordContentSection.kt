/*
 * Binds the forgot-password screen's header, error banner and email form, and hands the typed
 * email to a callback when the reset button is tapped. All three bindings are made from the same
 * root view inside initializeViews. hideKeyboard only needs the view, but setValidationError reads
 * the lateinit bindings, so it must not run before initializeViews.
 */
package io.mimi.sdk.authflow.step.password.input

import android.view.View
import androidx.annotation.LayoutRes

import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentForgotPasswordBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeErrorViewBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.step.BaseKeyboardAwareContentSection
import io.mimi.sdk.authflow.util.Keyboard
import io.mimi.sdk.ux.util.UiUtils.onClick

internal class ForgotPasswordContentSection(view: View) : BaseKeyboardAwareContentSection(view) {

    @LayoutRes
    override val layoutResId = R.layout.mimi_content_forgot_password

    private lateinit var binding: MimiContentForgotPasswordBinding
    private lateinit var headerBinding: MimiIncludeHeaderBinding
    private lateinit var errorBinding: MimiIncludeErrorViewBinding

    fun initializeViews(
        resetPasswordButtonPressed: (email: String) -> Any,
        close: () -> Any
    ) {

        super.initializeViews(true, close)

        headerBinding = MimiIncludeHeaderBinding.bind(rootViewForViewBindings)
        headerBinding.subtitleTv.setText(R.string.mimi_reset_email_tag)

        errorBinding = headerBinding.errorInclude
        // Tapping the error banner dismisses it.
        errorBinding.errorView.onClick {
            hideErrorView()
        }

        binding = MimiContentForgotPasswordBinding.bind(rootViewForViewBindings)

        attachToClearError(binding.emailInputWrapper, binding.emailInput)

        binding.resetPasswordButton.onClick {
            binding.emailInput.clearFocus()
            // The text is passed exactly as typed, untrimmed, so checking it is left entirely to
            // the callback.
            val email = binding.emailInput.text.toString()
            resetPasswordButtonPressed(email)
        }
    }

    fun hideKeyboard() {
        Keyboard.hide(view)
    }

    /**
     * Puts the email validation message on the input wrapper. Calling this before initializeViews
     * throws UninitializedPropertyAccessException, because binding is still unset.
     */
    fun setValidationError() {
        binding.emailInputWrapper.error = view.context.getString(
            R.string.mimi_validation_error_email
        )
    }
}
