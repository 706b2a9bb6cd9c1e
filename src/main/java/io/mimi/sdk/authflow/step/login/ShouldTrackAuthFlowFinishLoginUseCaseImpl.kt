/*
 * Decides whether finishing the login auth flow is tracked: always on success, and on failure only
 * when the step was not opened from sign-up and the user is not going to forgot password.
 */
package io.mimi.sdk.authflow.step.login

internal class ShouldTrackAuthFlowFinishLoginUseCaseImpl : ShouldTrackAuthFlowFinishLoginUseCase {

    override fun invoke(
        success: Boolean,
        openedFromSignUp: Boolean,
        isNavigatingToForgotPasswordStep: Boolean,
    ): Boolean {
        // For example, a failure with openedFromSignUp true gives false, and a failure with both
        // flags false gives true.
        return success || (!success && !openedFromSignUp && !isNavigatingToForgotPasswordStep)
    }
}
