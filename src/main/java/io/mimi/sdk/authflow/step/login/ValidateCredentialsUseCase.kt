package io.mimi.sdk.authflow.step.login

/**
 * To validate the email and password that we are going to use for login
 */
internal interface ValidateCredentialsUseCase {

    /**
     * There is a separate result for each invalid field and one for both fields together.
     */
    sealed class ValidationResult {
        object Valid : ValidationResult()
        object InvalidEmail : ValidationResult()
        object InvalidPassword : ValidationResult()
        object InvalidEmailAndPassword : ValidationResult()
    }

    /**
     * An empty password is invalid, because only blank input is rejected.
     */
    operator fun invoke(emailInput: String, passwordInput: String): ValidationResult
}
