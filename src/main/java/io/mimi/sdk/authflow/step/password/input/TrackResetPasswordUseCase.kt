/*
 * Contract for reporting that a password reset was requested; it takes no input.
 */
package io.mimi.sdk.authflow.step.password.input

internal interface TrackResetPasswordUseCase {
    operator fun invoke()
}
