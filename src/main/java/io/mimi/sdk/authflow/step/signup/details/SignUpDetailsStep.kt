/*
 * Runs the sign-up details step: onCreate wires the content section's next and close actions to
 * nextBtnPressed and close, then records an appear event. On next, only the email is validated. A
 * valid email records the name input, moves the flow forward and stores the entered values in the
 * bundle of the now-current step. An invalid email shows an error and records an email validation
 * failure. onResume shows an account-exists email error when the current step's bundle carries the
 * signup_email_error key.
 */
package io.mimi.sdk.authflow.step.signup.details

import android.app.Activity
import androidx.annotation.VisibleForTesting
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.step.common.ValidateEmailUseCase
import io.mimi.sdk.authflow.step.common.ValidateEmailUseCaseImpl
import io.mimi.sdk.authflow.step.signup.common.TrackSignUpValidationFailureUseCase
import io.mimi.sdk.authflow.step.signup.common.TrackSignUpValidationFailureUseCaseImpl
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section

internal class SignUpDetailsStep(
    private val trackSignUpDetailsAppearUseCase: TrackSignUpDetailsAppearUseCase = TrackSignUpDetailsAppearUseCaseImpl(),
    private val trackSignUpDetailsInputUseCase: TrackSignUpDetailsInputUseCase = TrackSignUpDetailsInputUseCaseImpl(),
    private val validateEmailUseCase: ValidateEmailUseCase = ValidateEmailUseCaseImpl(),
    private val trackSignUpValidationFailureUseCase: TrackSignUpValidationFailureUseCase = TrackSignUpValidationFailureUseCaseImpl(),
) : Step() {

    override val contentSectionCls = SignUpDetailsContentSection::class

    private lateinit var contentSection: SignUpDetailsContentSection

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?
    ) {
        super.onCreate(activity, header, content, footer)
        // The cast assumes the flow built the content from contentSectionCls; any other Section
        // type throws ClassCastException here.
        contentSection = content as SignUpDetailsContentSection

        contentSection.initializeViews(
            nextBtnPressed = { name, email ->
                nextBtnPressed(name, email)
            },
            close = { this.close() }
        )
        trackSignUpDetailsAppearUseCase.invoke()
    }

    override fun onResume() {
        super.onResume()

        showErrorIfNeeded()
    }

    private fun showErrorIfNeeded() {
        val bundle = flowCoordinator.currentStep().bundle
        if (bundle.containsKey("signup_email_error")) {
            contentSection.showEmailError(R.string.mimi_signup_error_accountexists)
            // Removing the key makes the error appear once; later resumes skip it unless the key
            // is put back.
            bundle.remove("signup_email_error")
        }
    }

    @VisibleForTesting
    internal fun nextBtnPressed(name: String, email: String) {
        val validationResult = validateEmailUseCase.invoke(email)
        when (validationResult) {
            is ValidateEmailUseCase.ValidationResult.Valid -> {
                trackSignUpDetailsInputUseCase.invoke(name)

                // The jump comes before the bundle writes, so the values land in the bundle of the
                // step that is current after moving forward.
                flowCoordinator.jumpTo(FlowLocation.Next)
                flowCoordinator.currentStep().bundle.apply {
                    // Empty strings are skipped, so an empty name leaves no user_name key at all.
                    if (name.isNotEmpty()) {
                        putString("user_name", name)
                    }
                    if (email.isNotEmpty()) {
                        putString("user_email", email)
                    }
                }
            }
            is ValidateEmailUseCase.ValidationResult.InvalidEmail -> {
                contentSection.showEmailError(R.string.mimi_validation_error_email)
                trackSignUpValidationFailureUseCase.invoke(TrackSignUpValidationFailureUseCase.ValidationFailure.Email)
            }
        }
    }

    @VisibleForTesting
    internal fun close() {
        flowCoordinator.jumpTo(FlowLocation.Previous)
    }
}
