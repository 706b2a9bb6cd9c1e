/*
 * Runs the forgot-password step. onCreate connects the content section's reset and close callbacks
 * to this step and records an appear event. A reset tap validates the email. Valid input hides the
 * keyboard and error, then sends the reset request off the main thread; success moves the flow to
 * its next location, and any exception shows a generic error. Each stage reports through its own
 * analytics use case. The constructor defaults supply every use case, so tests can swap them.
 */
package io.mimi.sdk.authflow.step.password.input

import android.app.Activity
import androidx.annotation.VisibleForTesting

import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.step.common.ValidateEmailUseCase
import io.mimi.sdk.authflow.step.common.ValidateEmailUseCase.ValidationResult.Valid
import io.mimi.sdk.authflow.step.common.ValidateEmailUseCaseImpl
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ForgotPasswordStep constructor(
    private val trackPasswordResetAppearUseCase: TrackPasswordResetAppearUseCase = TrackPasswordResetAppearUseCaseImpl(),
    private val trackResetPasswordValidationFailureUseCase: TrackResetPasswordValidationFailureUseCase = TrackResetPasswordValidationFailureUseCaseImpl(),
    private val trackResetPasswordAttemptUseCase: TrackResetPasswordAttemptUseCase = TrackResetPasswordAttemptUseCaseImpl(),
    private val trackResetPasswordUseCase: TrackResetPasswordUseCase = TrackResetPasswordUseCaseImpl(),
    private val trackResetPasswordFailureUseCase: TrackResetPasswordFailureUseCase = TrackResetPasswordFailureUseCaseImpl(),
    private val validateEmailUseCase: ValidateEmailUseCase = ValidateEmailUseCaseImpl()
) : Step() {

    override val contentSectionCls = ForgotPasswordContentSection::class

    private lateinit var contentSection: ForgotPasswordContentSection

    override fun onCreate(
        activity: Activity,
        headerSection: Section?,
        contentSection: Section?,
        footerSection: Section?
    ) {
        super.onCreate(activity, headerSection, contentSection, footerSection)

        // The cast expects the section to be the type named by contentSectionCls. A null or
        // different section throws here, before any views are wired.
        this.contentSection = contentSection as ForgotPasswordContentSection
        this.contentSection.initializeViews(
            ::resetPasswordButtonPressed,
            ::goBack
        )

        trackPasswordResetAppearUseCase()
    }

    @VisibleForTesting
    fun resetPasswordButtonPressed(email: String) {
        val validationResult = validateEmailUseCase(email)
        // Only a Valid result sends a request. Every other ValidationResult shows the field error
        // and tracks a validation failure, with no network call.
        val shouldResetPassword = validationResult == Valid
        if (shouldResetPassword) {
            contentSection.hideKeyboard()
            contentSection.hideErrorView()
            resetPassword(email)
        } else {
            contentSection.setValidationError()
            trackResetPasswordValidationFailureUseCase()
        }
    }

    private fun resetPassword(email: String) {
        // The attempt is tracked before the request is launched, so it is counted even when the
        // request later fails.
        trackResetPasswordAttemptUseCase()

        launch {
            try {
                // The reset call runs on the IO dispatcher. Execution then resumes in the
                // launching context, where the tracking, navigation and error-view updates happen.
                withContext(Dispatchers.IO) {
                    MimiCore.userController.resetPassword(email)
                }

                // Success tracking and navigation run only when resetPassword returns without
                // throwing.
                trackResetPasswordUseCase()

                flowCoordinator.jumpTo(FlowLocation.Next)
            } catch (exception: Exception) {
                contentSection.showErrorView(R.string.mimi_reset_error_generic)

                trackResetPasswordFailureUseCase(exception = exception)
            }
        }
    }

    @VisibleForTesting
    fun goBack(): Boolean {
        return flowCoordinator.goBack()
    }
}
