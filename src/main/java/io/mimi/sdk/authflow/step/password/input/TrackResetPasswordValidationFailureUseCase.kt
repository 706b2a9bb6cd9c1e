/*
 * Contract for reporting a reset-password validation failure; it takes no input.
 */
package io.mimi.sdk.authflow.step.password.input

internal interface TrackResetPasswordValidationFailureUseCase {
    operator fun invoke()
}
