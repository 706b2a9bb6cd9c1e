package io.mimi.sdk.authflow.step.signup.result

/**
 * A use case that tracks that sign up succeeded.
 */
internal fun interface TrackSignUpUseCase {

    /**
     * Tracks a successful sign up.
     */
    operator fun invoke()
}
