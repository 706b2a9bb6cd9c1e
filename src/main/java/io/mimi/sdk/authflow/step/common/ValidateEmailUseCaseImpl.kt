/*
 * Validates an email string against the platform email address pattern and returns the Valid or
 * InvalidEmail result.
 */
package io.mimi.sdk.authflow.step.common

import androidx.core.util.PatternsCompat
import io.mimi.sdk.authflow.step.common.ValidateEmailUseCase.ValidationResult

class ValidateEmailUseCaseImpl : ValidateEmailUseCase {

    override operator fun invoke(emailInput: String): ValidationResult {
        // matches() requires the whole input to fit the pattern, so surrounding text or spaces
        // make it InvalidEmail.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(emailInput).matches()) {
            return ValidationResult.InvalidEmail
        }
        return ValidationResult.Valid
    }
}
