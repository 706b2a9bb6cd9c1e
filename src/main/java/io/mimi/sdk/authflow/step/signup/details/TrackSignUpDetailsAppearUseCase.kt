/*
 * Contract for recording that the sign-up details screen appeared.
 */
package io.mimi.sdk.authflow.step.signup.details

internal interface TrackSignUpDetailsAppearUseCase {
    fun invoke()
}
