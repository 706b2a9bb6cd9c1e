/*
 * Allows finishing sign-up only when both consent boxes are checked.
 */
package io.mimi.sdk.authflow.step.signup.terms

internal class SignUpTermsSelectionUseCase {
    fun isFinishButtonEnabled(isYourConsentChecked: Boolean, isTermsOfUseChecked: Boolean): Boolean =
            isYourConsentChecked && isTermsOfUseChecked
}
