/*
 * Checks the sign-up password rule through ValidateSignUpPasswordUseCaseImpl, which takes the
 * password and its confirmation. A password needs at least eight characters with upper case, lower
 * case and a digit, and the confirmation must then equal it.
 */
package io.mimi.sdk.authflow.step.signup.password

import io.mimi.sdk.authflow.step.signup.password.ValidateSignUpPasswordUseCase.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidateSignUpPasswordUseCaseTest {

    private val validate = ValidateSignUpPasswordUseCaseImpl()

    @Test
    fun passwordNeedsEightCharactersWithUpperLowerAndDigitAndMatchingConfirmation() {
        assertEquals(ValidationResult.Valid, validate("Secret123", "Secret123"))
        // Each of these three pairs breaks one rule: six characters, no upper case, no digit. Each
        // is refused even though its confirmation matches.
        assertEquals(ValidationResult.InvalidPassword, validate("Sec123", "Sec123"))
        assertEquals(ValidationResult.InvalidPassword, validate("secret123", "secret123"))
        assertEquals(ValidationResult.InvalidPassword, validate("SecretAbc", "SecretAbc"))
        // The password rule is checked before the confirmation.
        assertEquals(ValidationResult.InvalidPassword, validate("short", "other"))
        // A password that passes but a confirmation that differs by one character gives
        // InvalidPasswordConfirmation.
        assertEquals(ValidationResult.InvalidPasswordConfirmation, validate("Secret123", "Secret124"))
    }
}
