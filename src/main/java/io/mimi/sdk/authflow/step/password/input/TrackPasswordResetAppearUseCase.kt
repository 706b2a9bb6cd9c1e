/*
 * Contract for recording that the password reset screen appeared.
 */
package io.mimi.sdk.authflow.step.password.input

internal interface TrackPasswordResetAppearUseCase {
    operator fun invoke()
}
