/*
 * Contract for reporting a failed password reset along with its exception.
 */
package io.mimi.sdk.authflow.step.password.input

internal interface TrackResetPasswordFailureUseCase {
    operator fun invoke(exception: Exception)
}
