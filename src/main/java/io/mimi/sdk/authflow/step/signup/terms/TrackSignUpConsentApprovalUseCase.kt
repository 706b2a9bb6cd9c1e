package io.mimi.sdk.authflow.step.signup.terms

/**
 * Declares only a no-argument operator invoke, so callers trigger tracking with plain call syntax.
 */
interface TrackSignUpConsentApprovalUseCase {
    operator fun invoke()
}
