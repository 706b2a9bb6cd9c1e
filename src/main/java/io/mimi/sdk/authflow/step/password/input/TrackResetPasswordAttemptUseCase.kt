/*
 * Invokable contract for recording a password reset attempt event.
 */
package io.mimi.sdk.authflow.step.password.input

internal interface TrackResetPasswordAttemptUseCase {
    operator fun invoke()
}
