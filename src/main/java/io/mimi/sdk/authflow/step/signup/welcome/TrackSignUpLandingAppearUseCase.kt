package io.mimi.sdk.authflow.step.signup.welcome

/**
 * Declares only a no-argument operator invoke, so callers trigger tracking with plain call syntax.
 */
interface TrackSignUpLandingAppearUseCase {
    operator fun invoke()
}
