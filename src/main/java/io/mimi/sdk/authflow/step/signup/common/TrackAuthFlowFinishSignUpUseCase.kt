/*
 * Contract for recording the end of the sign-up flow in analytics.
 */
package io.mimi.sdk.authflow.step.signup.common

internal interface TrackAuthFlowFinishSignUpUseCase {
    operator fun invoke()
}
