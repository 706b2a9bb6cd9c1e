package io.mimi.sdk.authflow.step.signup.result

/**
 * A use case that tracks a sign up failure has occurred.
 */
internal fun interface TrackSignUpFailureUseCase {

    /**
     * Tracks sign up failure.
     *
     * [exception] The exception that caused the failure.
     */
    operator fun invoke(exception: Exception)
}
