/*
 * Declares email validation as a callable use case returning a sealed validation result.
 */
package io.mimi.sdk.authflow.step.common

interface ValidateEmailUseCase {

    sealed class ValidationResult {
        object Valid : ValidationResult()
        object InvalidEmail : ValidationResult()
    }

    operator fun invoke(emailInput: String): ValidationResult
}
