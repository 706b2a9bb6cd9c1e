/*
 * Contract for recording the start of the sign-up flow in analytics.
 */
package io.mimi.sdk.authflow.step.signup.common

internal interface TrackAuthFlowStartSignUpUseCase {
    operator fun invoke()
}
