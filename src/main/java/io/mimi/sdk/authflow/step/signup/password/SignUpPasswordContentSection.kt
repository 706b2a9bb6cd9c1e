/*
 * Keyboard-aware content section for the sign-up password screen. initializeViews must run before
 * anything else, since it binds the header and form views, stores the next callback and wires the
 * next button. On tap, onNext clears both field errors and passes the password and confirmation
 * text to the callback. The owner then calls showPasswordError or showPasswordConfirmationError to
 * flag a field.
 */
package io.mimi.sdk.authflow.step.signup.password

import android.view.View
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentSignupPasswordBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.step.BaseKeyboardAwareContentSection
import io.mimi.sdk.ux.util.UiUtils

internal class SignUpPasswordContentSection(
    view: View
) : BaseKeyboardAwareContentSection(view) {

    override val layoutResId = R.layout.mimi_content_signup_password

    private lateinit var binding: MimiContentSignupPasswordBinding
    private lateinit var headerBinding: MimiIncludeHeaderBinding
    /**
     * Set in initializeViews; it receives the password text first, then the confirmation text.
     */
    private lateinit var nextBtnPressed: (String, String) -> Any

    fun initializeViews(
        nextBtnPressed: (String, String) -> Any,
        close: () -> Any
    ) {
        super.initializeViews(true, close)

        headerBinding = MimiIncludeHeaderBinding.bind(rootViewForViewBindings)
        keyboardAwareViews.add(headerBinding.subtitleTv)
        headerBinding.titleTv.setText(R.string.mimi_signup_title)
        headerBinding.subtitleTv.setText(R.string.mimi_signup_password_input_prompt)

        this.nextBtnPressed = nextBtnPressed
        binding = MimiContentSignupPasswordBinding.bind(rootViewForViewBindings)
        binding.signupPasswordNextBtn.onTap {
            onNext()
        }

        binding.signupPasswordWrapper.apply {
            // The password footer text serves as the helper hint, and showPasswordError reuses
            // that same string as the error.
            helperText =
                view.context.getString(R.string.mimi_signup_password_input_field_password_footer)
        }
    }

    private fun onNext() {
        binding.apply {
            // Clearing both errors before the callback leaves only the errors that this
            // submission's validation sets again.
            signupPasswordWrapper.error = ""
            signupConfirmPasswordWrapper.error = ""
            nextBtnPressed(binding.signupPassword.text.toString(), binding.signupConfirmPassword.text.toString())
        }
    }

    fun showPasswordError() {
        binding.signupPasswordWrapper.error =
            view.context.getString(R.string.mimi_signup_password_input_field_password_footer)
    }

    fun showPasswordConfirmationError() {
        binding.signupConfirmPasswordWrapper.error =
            view.context.getString(R.string.mimi_validation_error_password_match)
    }

}
