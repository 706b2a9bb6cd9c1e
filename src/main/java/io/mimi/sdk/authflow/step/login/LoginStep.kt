/*
 * Runs the login screen of an auth flow. It wires the content section's callbacks, checks the
 * typed credentials, authenticates on the IO dispatcher and reports each stage to tracking use
 * cases. A successful login jumps back to the previous step and puts a flag in that step's bundle.
 * onDestroy later reads that flag to decide whether to track the end of the flow. onCreate has to
 * run before any button callback, because it assigns contentSection.
 */
package io.mimi.sdk.authflow.step.login

import android.app.Activity
import io.mimi.sdk.authflow.R
import io.mimi.sdk.authflow.step.login.ValidateCredentialsUseCase.ValidationResult
import io.mimi.sdk.authflow.step.password.input.ForgotPasswordStep
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.ux.flow.FlowLocation
import io.mimi.sdk.ux.flow.Step
import io.mimi.sdk.ux.flow.view.Section
import java.io.IOException
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val EXTRA_LOGIN_SUCCESS = "login_success"

/**
 * Each tracking and validation dependency defaults to its Impl, so callers only need to pass data,
 * while the defaults can still be replaced.
 */
internal class LoginStep(
    private val data: LoginStepData,
    private val trackAuthFlowStartLoginUseCase: TrackAuthFlowStartLoginUseCase = TrackAuthFlowStartLoginUseCaseImpl(),
    private val trackAuthFlowFinishLoginUseCase: TrackAuthFlowFinishLoginUseCase = TrackAuthFlowFinishLoginUseCaseImpl(),
    private val shouldTrackAuthFlowFinishLoginUseCase: ShouldTrackAuthFlowFinishLoginUseCase = ShouldTrackAuthFlowFinishLoginUseCaseImpl(),
    private val trackLoginCredentialsAppearUseCase: TrackLoginCredentialsAppearUseCase = TrackLoginCredentialsAppearUseCaseImpl(),
    private val trackLoginAttemptUseCase: TrackLoginAttemptUseCase = TrackLoginAttemptUseCaseImpl(),
    private val trackLoginUseCase: TrackLoginUseCase = TrackLoginUseCaseImpl(),
    private val validateCredentialsUseCase: ValidateCredentialsUseCase = ValidateCredentialsUseCaseImpl(),
    private val trackLoginValidationFailureUseCase: TrackLoginValidationFailureUseCase =
        TrackLoginValidationFailureUseCaseImpl(),
    private val trackLoginFailureUseCase: TrackLoginFailureUseCase = TrackLoginFailureUseCaseImpl(),
) : Step() {

    override val contentSectionCls: KClass<LoginContentSection> = LoginContentSection::class
    private val log by Log
    private lateinit var contentSection: LoginContentSection

    override fun onCreate(activity: Activity, header: Section?, content: Section?, footer: Section?) {
        super.onCreate(activity, header, content, footer)
        // content must be a non-null LoginContentSection, or this cast throws.
        contentSection = content as LoginContentSection

        contentSection.initializeViews(
            data = data,
            loginPressed = ::loginButtonPressed,
            forgotPasswordPressed = ::forgotPasswordPressed,
            close = { close(success = false) }
        )

        // Start tracking is skipped when the step was opened from sign-up. The credentials-appear
        // event below sits outside this block, so it fires on every onCreate.
        triggerOnceForStep {
            if (!data.openedFromSignUp) {
                trackAuthFlowStartLoginUseCase.invoke()
            }
        }
        trackLoginCredentialsAppearUseCase.invoke()
    }

    private fun forgotPasswordPressed() {
        flowCoordinator.jumpTo(FlowLocation.Next)
    }

    private fun close(success: Boolean) {
        flowCoordinator.jumpTo(FlowLocation.Previous)
        // The jump happens first, so currentStep() already returns the previous step and the flag
        // lands in that step's bundle, not this one's.
        if (success) flowCoordinator.currentStep().bundle.putBoolean(LOGIN_SUCCESS_KEY, true)
    }

    override fun onDestroy() {
        // By destroy time, currentStep() is the step being navigated to, so this is true when the
        // user is leaving for the forgot-password step.
        val openedFromForgotPassword = flowCoordinator.currentStep() is ForgotPasswordStep
        if (shouldTrackAuthFlowFinishLoginUseCase.invoke(
                success = hasLoginSucceeded(),
                openedFromSignUp = data.openedFromSignUp,
                isNavigatingToForgotPasswordStep = openedFromForgotPassword
            )
        ) {
            trackAuthFlowFinishLoginUseCase.invoke()
        }
        super.onDestroy()
    }

    /**
     * Only the key's presence counts, not its value. It is set only by close(success = true), so a
     * plain close or a forgot-password jump reads as not succeeded.
     */
    private fun hasLoginSucceeded(): Boolean =
        flowCoordinator.currentStep().bundle.containsKey(LOGIN_SUCCESS_KEY)

    private fun loginButtonPressed(email: String, password: String) {
        // The attempt is tracked before validation, so failed validations count as attempts too.
        trackLoginAttemptUseCase.invoke()

        val validation = validateCredentialsUseCase.invoke(email, password)
        val allFieldsValid = validation is ValidationResult.Valid
        // Only a Valid result reaches the network. Each invalid variant shows its matching field
        // errors and tracks the matching failure kind, and any other result only gets the attempt
        // tracked.
        if (allFieldsValid) {
            contentSection.hideKeyboard()
            authenticateUser(email, password)
        } else {
            if (validation is ValidationResult.InvalidEmailAndPassword) {
                contentSection.showInvalidEmailError()
                contentSection.showInvalidPasswordError()
                trackLoginValidationFailureUseCase.invoke(
                    validationFailure = TrackLoginValidationFailureUseCase.ValidationFailure.EmailAndPassword
                )
            } else if (validation is ValidationResult.InvalidEmail) {
                contentSection.showInvalidEmailError()
                trackLoginValidationFailureUseCase.invoke(
                    validationFailure = TrackLoginValidationFailureUseCase.ValidationFailure.Email
                )
            } else if (validation is ValidationResult.InvalidPassword) {
                contentSection.showInvalidPasswordError()
                trackLoginValidationFailureUseCase.invoke(
                    validationFailure = TrackLoginValidationFailureUseCase.ValidationFailure.Password
                )
            }
        }
    }

    private fun authenticateUser(email: String, password: String) {
        // The coroutine runs in the step's own scope. Only the authenticate call moves to
        // Dispatchers.IO, so the view calls stay on the launching context.
        launch {
            try {
                contentSection.showLoadingState()
                val user = withContext(Dispatchers.IO) {
                    val credentials = MimiAuthRoute.Login(email, password)
                    MimiCore.userController.authenticate(credentials)
                }
                log.d("Authenticated user: $user")
                trackLoginUseCase.invoke()
                close(success = true)
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow a cancelled login
                // would show an error banner and be tracked as a failure.
                throw e
            } catch (e: Exception) {
                contentSection.showErrorView(
                    if (e.cause is IOException) {
                        R.string.mimi_login_error_generic
                    } else {
                        R.string.mimi_login_wrong_email_password_error_banner
                    }
                )
                log.e("Failed to authenticate.", e)
                trackLoginFailureUseCase.invoke(e)
            } finally {
                // This runs after success, failure and cancellation alike. On success it runs
                // after close has already jumped back.
                contentSection.showDefaultState()
            }
        }
    }

    companion object {
        /**
         * This holds the same string as EXTRA_LOGIN_SUCCESS.
         */
        private const val LOGIN_SUCCESS_KEY = "login_success"
    }
}
