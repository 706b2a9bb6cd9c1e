/*
 * Contract for reporting which sign-up input failed validation; the sealed class lists the three
 * possible fields.
 */
package io.mimi.sdk.authflow.step.signup.common

internal interface TrackSignUpValidationFailureUseCase {
    operator fun invoke(validationFailure: ValidationFailure)

    sealed class ValidationFailure {
        object Email : ValidationFailure()
        object Password : ValidationFailure()
        object PasswordConfirmation : ValidationFailure()
    }
}
