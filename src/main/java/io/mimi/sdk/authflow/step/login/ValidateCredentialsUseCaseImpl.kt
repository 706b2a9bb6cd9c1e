/*
 * Checks login input and reports which of the email and password, if either, is invalid.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.step.common.ValidateEmailUseCase
import io.mimi.sdk.authflow.step.common.ValidateEmailUseCaseImpl

/**
 * The email check is delegated to ValidateEmailUseCase, which a caller may replace.
 */
internal class ValidateCredentialsUseCaseImpl(
    val validateEmailUseCase: ValidateEmailUseCase = ValidateEmailUseCaseImpl()
) : ValidateCredentialsUseCase {

    override fun invoke(
        emailInput: String,
        passwordInput: String
    ): ValidateCredentialsUseCase.ValidationResult {
        // Only an exact InvalidEmail result counts as invalid, so any other result from the email
        // validator passes.
        val isEmailInvalid =
            validateEmailUseCase(emailInput) ==
                ValidateEmailUseCase.ValidationResult.InvalidEmail
        // A password is invalid only when it is empty or whitespace, for example "" or "   ". Its
        // length and content are not otherwise checked.
        val isPasswordInvalid = passwordInput.isBlank()

        // The combined case is tested first, so the next two branches each see only one failing
        // field. For example, email "a" with password " " gives InvalidEmailAndPassword.
        return if (isEmailInvalid && isPasswordInvalid) {
            ValidateCredentialsUseCase.ValidationResult.InvalidEmailAndPassword
        } else if (isPasswordInvalid) {
            ValidateCredentialsUseCase.ValidationResult.InvalidPassword
        } else if (isEmailInvalid) {
            ValidateCredentialsUseCase.ValidationResult.InvalidEmail
        } else {
            ValidateCredentialsUseCase.ValidationResult.Valid
        }
    }
}
