/*
 * Builds the sign-up welcome screen on top of the keyboard-aware base section. Its one method sets
 * the shared header title and wires the login link and next button to callbacks the owning step
 * passes in. The close callback goes to the base section.
 */
package io.mimi.sdk.authflow.step.signup.welcome

import android.view.View
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentSignupWelcomeBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.step.BaseKeyboardAwareContentSection
import io.mimi.sdk.ux.util.UiUtils.onTap

internal class SignUpWelcomeContentSection(view: View) : BaseKeyboardAwareContentSection(view) {

    override val layoutResId = R.layout.mimi_content_signup_welcome

    private lateinit var headerBinding: MimiIncludeHeaderBinding
    /**
     * Both bindings are lateinit, so reading them before initializeViews throws.
     */
    private lateinit var binding: MimiContentSignupWelcomeBinding

    fun initializeViews(
        loginBtnPressed: () -> Any,
        close: () -> Any,
        next: () -> Any
    ) {
        // The base section receives false together with the close callback; what the flag controls
        // is defined in the base class.
        super.initializeViews(false, close)

        headerBinding = MimiIncludeHeaderBinding.bind(rootViewForViewBindings)
        headerBinding.titleTv.setText(R.string.mimi_signup_title)

        // The header binding and the content binding both bind to the same
        // rootViewForViewBindings.
        binding = MimiContentSignupWelcomeBinding.bind(rootViewForViewBindings)

        binding.loginTv.onTap(loginBtnPressed)
        binding.nextBtn.onTap(next)
    }
}
