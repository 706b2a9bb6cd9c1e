package io.mimi.sdk.authflow.step.login

/**
 * To track the start of the auth flow when the step is login
 */
internal interface TrackAuthFlowStartLoginUseCase {

    /**
     * Sends the auth flow start event for the login flow.
     */
    operator fun invoke()
}
