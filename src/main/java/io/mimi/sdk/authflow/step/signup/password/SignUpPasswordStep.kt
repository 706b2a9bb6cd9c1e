/*
 * Drives the sign-up password step of the flow. onCreate binds the content section, hands it the
 * next and close callbacks and reports that the screen appeared. When next is pressed, the two
 * inputs are validated. Valid input is tracked, stored in the step bundle and the flow moves
 * forward. Each invalid result instead shows the matching field error and reports which check
 * failed. Close moves the flow back to the previous step.
 */
package io.mimi.sdk.authflow.step.signup.password

import android.app.Activity
import io.mimi.sdk.authflow.step.signup.common.TrackSignUpValidationFailureUseCase
import io.mimi.sdk.authflow.step.signup.common.TrackSignUpValidationFailureUseCaseImpl
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section

internal class SignUpPasswordStep(
    private val trackSignUpPasswordAppearUseCase: TrackSignUpPasswordAppearUseCase = TrackSignUpPasswordAppearUseCaseImpl(),
    private val trackSignUpPasswordInputUseCase: TrackSignUpPasswordInputUseCase = TrackSignUpPasswordInputUseCaseImpl(),
    private val validateSignUpPasswordUseCase: ValidateSignUpPasswordUseCase = ValidateSignUpPasswordUseCaseImpl(),
    private val trackSignUpValidationFailureUseCase: TrackSignUpValidationFailureUseCase = TrackSignUpValidationFailureUseCaseImpl()
) : Step() {

    override val contentSectionCls = SignUpPasswordContentSection::class

    private lateinit var contentSection: SignUpPasswordContentSection

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?
    ) {
        super.onCreate(activity, header, content, footer)
        // The cast throws if content is null or of another type.
        contentSection = content as SignUpPasswordContentSection
        contentSection.initializeViews(::nextBtnPressed, ::close)
        trackSignUpPasswordAppearUseCase()
    }

    private fun nextBtnPressed(
        passwordInput: String,
        passwordConfirmationInput: String
    ) {
        when (val validationResult = validateSignUpPasswordUseCase(passwordInput, passwordConfirmationInput)) {
            is ValidateSignUpPasswordUseCase.ValidationResult.Valid -> {
                trackSignUpPasswordInputUseCase()

                // The bundle is read from the current step before the jump and assigned to
                // whichever step is current after it, so the password travels into the next step.
                val bundle = flowCoordinator.currentStep().bundle
                // The "pass" key is only written for non-empty input.
                if (passwordInput.isNotEmpty()) {
                    bundle.putString("pass", passwordInput)
                }
                flowCoordinator.jumpTo(FlowLocation.Next)
                flowCoordinator.currentStep().bundle = bundle
            }

            is ValidateSignUpPasswordUseCase.ValidationResult.InvalidPassword -> {
                contentSection.showPasswordError()
                trackSignUpValidationFailureUseCase(TrackSignUpValidationFailureUseCase.ValidationFailure.Password)
            }

            is ValidateSignUpPasswordUseCase.ValidationResult.InvalidPasswordConfirmation -> {
                contentSection.showPasswordConfirmationError()
                trackSignUpValidationFailureUseCase(TrackSignUpValidationFailureUseCase.ValidationFailure.PasswordConfirmation)
            }
        }
    }

    private fun close() = flowCoordinator.jumpTo(FlowLocation.Previous)

}
