package io.mimi.sdk.authflow.step.login

/**
 * To track the finish of the auth flow when the step is login
 */
internal interface TrackAuthFlowFinishLoginUseCase {

    /**
     * Sends the auth flow finish event for the login flow.
     */
    operator fun invoke()
}
