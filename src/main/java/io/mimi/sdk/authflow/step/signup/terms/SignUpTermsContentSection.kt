/*
 * Builds the sign-up terms screen by binding the header, error banner, consent items and finish
 * button, then wiring taps to callbacks the caller passes in. Each of the two consents toggles its
 * checkbox from the card, the body text or the label. Every checkbox change goes through
 * selectionChanged, which updates the consent layouts and asks SignUpTermsSelectionUseCase whether
 * finishing is allowed. A per-consent link flag stops a tap that opened a link from also toggling
 * the box. initializeViews must run before any other method because it sets every lateinit
 * binding.
 */
package io.mimi.sdk.authflow.step.signup.terms

import android.view.View
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.databinding.MimiContentSignupTermsBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeConsentItemsBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeErrorViewBinding
import io.mimi.sdk.authflow.databinding.MimiIncludeHeaderBinding
import io.mimi.sdk.authflow.step.BaseContentSection
import io.mimi.sdk.authflow.util.Utils.hideErrorView
import io.mimi.sdk.authflow.util.Utils.showErrorView
import io.mimi.sdk.ux.util.UiUtils.onClick
import io.mimi.sdk.ux.util.UiUtils.onTap
import io.mimi.sdk.ux.util.openBrowser

/**
 * Opened in the browser when the link inside the your-consent body text is tapped.
 */
private const val YOUR_CONSENT_URL = "https://www.vendor.example/en/privacy/"

/**
 * Opened in the browser when the link inside the terms-of-use body text is tapped.
 */
private const val TERMS_OF_USE_URL = "https://www.vendor.example/en/terms/"

internal class SignUpTermsContentSection(view: View) : BaseContentSection(view) {

    override val layoutResId = R.layout.mimi_content_signup_terms

    private val selectionUseCase = SignUpTermsSelectionUseCase()

    /**
     * One-shot flags set by a link tap; the next click handler for the same consent clears its
     * flag and skips one toggle.
     */
    private var termsOfUseLinkClicked = false
    private var yourConsentLinkClicked = false

    private lateinit var errorBannerClicked: () -> Any
    private lateinit var headerBinding: MimiIncludeHeaderBinding
    private lateinit var errorBinding: MimiIncludeErrorViewBinding
    private lateinit var binding: MimiContentSignupTermsBinding
    private lateinit var consentBinding: MimiIncludeConsentItemsBinding

    /**
     * finishBtnPressed runs on a finish tap, errorBannerClicked runs after the banner hides
     * itself, and close goes to the base section.
     */
    fun initializeViews(finishBtnPressed: () -> Any, errorBannerClicked: () -> Any, close: () -> Any) {
        super.initializeViews(true, close)
        this.errorBannerClicked = errorBannerClicked
        headerBinding = MimiIncludeHeaderBinding.bind(rootViewForViewBindings)
        errorBinding = headerBinding.errorInclude
        errorBinding.errorView.onTap(::onErrorClicked)

        headerBinding.titleTv.setText(R.string.mimi_signup_title)
        headerBinding.subtitleTv.visibility = View.GONE

        binding = MimiContentSignupTermsBinding.bind(rootViewForViewBindings)
        binding.signupFinishBtn.onTap(finishBtnPressed)


        consentBinding = MimiIncludeConsentItemsBinding.bind(binding.root)
        // Both layouts start disabled; selectionChanged later sets each to its checkbox's checked
        // state.
        consentBinding.yourConsentLayout.isEnabled = false
        consentBinding.termsOfUseLayout.isEnabled = false


        consentBinding.yourConsentBodyTextView.onLinkClick = {
            yourConsentLinkClicked = true
            openBrowser(view.context, YOUR_CONSENT_URL)
        }
        consentBinding.termsOfUseBodyTextView.onLinkClick = {
            termsOfUseLinkClicked = true
            openBrowser(view.context, TERMS_OF_USE_URL)
        }




        // Setting isChecked from the handle methods also fires these listeners, so every toggle
        // path ends in selectionChanged.
        consentBinding.yourConsentCheckBox.setOnCheckedChangeListener { _, _ ->
            selectionChanged()
        }
        consentBinding.termsOfUseCheckBox.setOnCheckedChangeListener { _, _ ->
            selectionChanged()
        }
        // Card, body text and label all toggle the same checkbox through one handler.
        consentBinding.termsOfUseCard.onClick {
            handleTermsOfUseClick()
        }
        consentBinding.termsOfUseBodyTextView.onClick {
            handleTermsOfUseClick()
        }
        consentBinding.termsOfUseCheckTextView.onClick {
            handleTermsOfUseClick()
        }


        consentBinding.yourConsentCard.onClick {
            handleYourConsentClick()
        }
        consentBinding.yourConsentBodyTextView.onClick {
            handleYourConsentClick()
        }
        consentBinding.yourConsentCheckTextView.onClick {
            handleYourConsentClick()
        }
    }

    // A click that opened the link must not also toggle the checkbox
    private fun handleTermsOfUseClick() {
        if (termsOfUseLinkClicked) {
            termsOfUseLinkClicked = false
            return
        }
        consentBinding.termsOfUseCheckBox.isChecked = !consentBinding.termsOfUseCheckBox.isChecked
    }

    /**
     * Same one-shot logic as the terms handler: a link tap sets the flag, the following body click
     * clears it and returns, and the next tap toggles.
     */
    private fun handleYourConsentClick() {
        if (yourConsentLinkClicked) {
            yourConsentLinkClicked = false
            return
        }
        consentBinding.yourConsentCheckBox.isChecked = !consentBinding.yourConsentCheckBox.isChecked
    }

    /**
     * The banner is hidden before the caller's callback runs.
     */
    private fun onErrorClicked() {
        errorBinding.hideErrorView()
        errorBannerClicked()
    }

    /**
     * signupError is passed unchanged to the error view; SignUpTermsStep passes a string resource
     * id.
     */
    fun showErrorView(signupError: Int) {
        errorBinding.showErrorView(signupError)
    }

    /**
     * Example: consent checked and terms unchecked gives an enabled consent layout, a disabled
     * terms layout and a disabled finish button.
     */
    private fun selectionChanged() {
        consentBinding.yourConsentLayout.isEnabled = consentBinding.yourConsentCheckBox.isChecked
        consentBinding.termsOfUseLayout.isEnabled = consentBinding.termsOfUseCheckBox.isChecked

        binding.signupFinishBtn.isEnabled = selectionUseCase.isFinishButtonEnabled(
            isYourConsentChecked = consentBinding.yourConsentCheckBox.isChecked,
            isTermsOfUseChecked = consentBinding.termsOfUseCheckBox.isChecked
        )
    }
}
