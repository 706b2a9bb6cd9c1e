/*
 * Checks the sign-up inputs in order: the password must be non-empty and fully match
 * UiUtils.UPPER_CASE_AND_DIGIT, and then it must equal the confirmation. The first check that
 * fails decides the result.
 */
package io.mimi.sdk.authflow.step.signup.password

import io.mimi.sdk.authflow.step.signup.password.ValidateSignUpPasswordUseCase.ValidationResult
import io.mimi.sdk.ux.util.UiUtils

internal class ValidateSignUpPasswordUseCaseImpl : ValidateSignUpPasswordUseCase {
    override fun invoke(
        passwordInput: String,
        passwordConfirmationInput: String
    ): ValidationResult =
        if (!UiUtils.UPPER_CASE_AND_DIGIT.matcher(passwordInput).matches() || passwordInput.isEmpty()) {
            ValidationResult.InvalidPassword
        } else if (passwordInput != passwordConfirmationInput) {
            ValidationResult.InvalidPasswordConfirmation
        } else {
            ValidationResult.Valid
        }
}
