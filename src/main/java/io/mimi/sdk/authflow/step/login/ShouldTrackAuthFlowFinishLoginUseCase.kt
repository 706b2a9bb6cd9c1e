package io.mimi.sdk.authflow.step.login

/**
 * Whether we have to track the finish of the auth flow when the step is login
 */
internal interface ShouldTrackAuthFlowFinishLoginUseCase {

    /**
     * Decides whether a login outcome should be tracked as the end of the auth flow.
     */
    operator fun invoke(
        success: Boolean,
        openedFromSignUp: Boolean,
        isNavigatingToForgotPasswordStep: Boolean,
    ): Boolean
}
