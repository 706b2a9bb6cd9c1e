/*
 * A single-method contract that SignUpTermsStep invokes at the end of onCreate.
 */
package io.mimi.sdk.authflow.step.signup.terms

interface TrackSignUpConsentAppearUseCase {
    fun invoke()
}
