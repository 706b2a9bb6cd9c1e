/*
 * Registers a new user as the final sign-up step. The name, email and password come from the
 * current step's bundle. It drives the content section through loading, success and error states,
 * and records the attempt, the success and the failure through analytics. Retry runs registration
 * again. Close either returns to the previous step with an error message or finishes sign-up and
 * moves on.
 */
package io.mimi.sdk.authflow.step.signup.result

import android.app.Activity
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.step.signup.common.TrackAuthFlowFinishSignUpUseCase
import io.mimi.sdk.authflow.step.signup.common.TrackAuthFlowFinishSignUpUseCaseImpl
import io.mimi.sdk.core.EMAIL_ALREADY_IN_USE
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class SignUpResultStep(
    private val trackAuthFlowFinishSignUpUseCase: TrackAuthFlowFinishSignUpUseCase = TrackAuthFlowFinishSignUpUseCaseImpl(),
    private val trackSignUpAttemptUseCase: TrackSignUpAttemptUseCase = TrackSignUpAttemptUseCaseImpl(),
    private val trackSignUpUseCase: TrackSignUpUseCase = TrackSignUpUseCaseImpl(),
    private val trackSignUpFailureUseCase: TrackSignUpFailureUseCase = TrackSignUpFailureUseCaseImpl()
) : Step() {

    private val log by Log

    override val contentSectionCls = SignUpResultContentSection::class

    private lateinit var contentSection: SignUpResultContentSection
    private lateinit var name: String
    private lateinit var email: String
    private lateinit var pass: String

    override fun onCreate(
        activity: Activity,
        header: Section?,
        content: Section?,
        footer: Section?
    ) {
        super.onCreate(activity, header, content, footer)

        // The cast throws if the content section is missing or of another type. contentSection
        // must be assigned here, before registerUser uses it.
        contentSection = content as SignUpResultContentSection
        contentSection.initializeViews(
            tryAgainBtnPressed = { tryAgainBtnPressed() },
            close = { errorMessage: Int? -> close(errorMessage) }
        )

        // Any missing bundle entry becomes an empty string, which registerUser treats as nothing
        // to submit.
        name = flowCoordinator.currentStep().bundle.getString("user_name") ?: ""
        email = flowCoordinator.currentStep().bundle.getString("user_email") ?: ""
        pass = flowCoordinator.currentStep().bundle.getString("pass") ?: ""

        registerUser()
    }

    private fun registerUser() {
        // If either the email or the password is empty, nothing is tracked or launched and the
        // section's state is left unchanged.
        if (email.length > 0) {
            if (pass.length > 0) {
                trackSignUpAttemptUseCase()

                launch {
                    try {
                        contentSection.showLoadingState()
                        MimiCore.userController.authenticate(MimiAuthRoute.SignUp(name, email, pass)).let { user ->
                            log.d("Registered user: $user")
                            contentSection.showSuccessState()
                            trackSignUpUseCase()
                        }
                    } catch (e: CancellationException) {
                        // This is rethrown so that cancelling the coroutine is not handled below
                        // as a failed sign-up.
                        throw e
                    } catch (e: Exception) {
                        // 422 means an account with this email already exists
                        if ((e as? MimiCoreException.MimiErrorResponse)?.errorDetails?.statusCode == EMAIL_ALREADY_IN_USE) {
                            close(R.string.mimi_signup_error_accountexists)
                        } else {
                            contentSection.showErrorState()
                        }
                        log.e("Failed to register.", e)

                        trackSignUpFailureUseCase(e)
                    }
                }
            }
        }
    }

    internal fun tryAgainBtnPressed() {
        registerUser()
    }

    internal fun close(errorMessage: Int?) {
        errorMessage?.let {
            // The key is written after the jump, so it goes into the bundle of the step that is
            // current once the flow has moved back.
            flowCoordinator.jumpTo(FlowLocation.Previous)
            flowCoordinator.currentStep().bundle.putInt("signup_email_error", errorMessage)
        } ?: run {
            // A null message means sign-up finished, and that is tracked before the flow advances.
            trackAuthFlowFinishSignUpUseCase()
            flowCoordinator.jumpTo(FlowLocation.Next)
        }
    }
}
