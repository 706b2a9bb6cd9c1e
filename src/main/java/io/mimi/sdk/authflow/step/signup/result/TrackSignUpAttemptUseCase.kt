package io.mimi.sdk.authflow.step.signup.result

/**
 * A use case that tracks that the sign up attempt occurred.
 */
internal fun interface TrackSignUpAttemptUseCase {

    /**
     * Tracks sign up attempt.
     */
    operator fun invoke()
}
