package io.mimi.sdk.authflow.step.login

/**
 * To track when a login is done
 */
internal interface TrackLoginUseCase {
    /**
     * Called after a successful login.
     */
    operator fun invoke()
}
