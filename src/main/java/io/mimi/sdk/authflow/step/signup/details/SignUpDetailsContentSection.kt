/*
 * Drives the sign-up screen where the user enters a name and an email. initializeViews must run
 * first: it binds the header and form views, sets the header texts and stores the next-button
 * callback, and the lateinit fields are unset until then. Tapping next runs onNext, which clears
 * the email error and hands both texts to that callback. The caller can then report a problem
 * through showEmailError.
 */
package io.mimi.sdk.authflow.step.signup.details

import android.view.View
import io.mimi.sdk.ux.util.UiUtils.onTap
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentSignupNameEmailBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.step.BaseKeyboardAwareContentSection
import io.mimi.sdk.authflow.util.disallowSpaces
import io.mimi.sdk.ux.util.UiUtils

internal class SignUpDetailsContentSection(view: View) : BaseKeyboardAwareContentSection(view) {
    override val layoutResId = R.layout.mimi_content_signup_name_email

    private lateinit var binding: MimiContentSignupNameEmailBinding
    private lateinit var headerBinding: MimiIncludeHeaderBinding
    /**
     * Receives the name and email text exactly as typed; nothing is trimmed here.
     */
    private lateinit var nextBtn: (name: String, email: String) -> Any

    fun initializeViews(
        nextBtnPressed: (name: String, email: String) -> Any,
        close: () -> Any
    ) {
        super.initializeViews(true, close)
        nextBtn = nextBtnPressed
        headerBinding = MimiIncludeHeaderBinding.bind(rootViewForViewBindings)

        headerBinding.titleTv.setText(R.string.mimi_signup_title)
        headerBinding.subtitleTv.setText(R.string.mimi_signup_detail_input_prompt)

        binding = MimiContentSignupNameEmailBinding.bind(rootViewForViewBindings)
        binding.signupDetailsNextBtn.onTap(::onNext
        )

        // Only the email field gets disallowSpaces; the name field gets no such restriction.
        binding.signupEmail.disallowSpaces()
    }

    @VisibleForTesting
    internal fun onNext() {
        // Because the error is cleared before each submit, an old message stays visible only if
        // the callback sets it again through showEmailError.
        binding.signupEmailWrapper.error = ""
        nextBtn(
            binding.signupName.text.toString(),
            binding.signupEmail.text.toString()
        )
    }

    fun showEmailError(@StringRes errorStringId: Int) {
        binding.signupEmailWrapper.error = view.context.getString(errorStringId)
    }
}
