/*
 * Contract for checking a password and its confirmation, returning one of three results that
 * SignUpPasswordStep maps to its outcomes.
 */
package io.mimi.sdk.authflow.step.signup.password

internal interface ValidateSignUpPasswordUseCase {

    operator fun invoke(passwordInput: String, passwordConfirmationInput: String): ValidationResult

    sealed class ValidationResult {

        object Valid : ValidationResult()
        object InvalidPassword : ValidationResult()
        object InvalidPasswordConfirmation : ValidationResult()

    }

}
