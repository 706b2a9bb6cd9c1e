package io.mimi.sdk.authflow.step.login

/**
 * To track when login attempt is done
 */
internal interface TrackLoginAttemptUseCase {
    /**
     * Called once for each submitted login attempt.
     */
    operator fun invoke()
}
