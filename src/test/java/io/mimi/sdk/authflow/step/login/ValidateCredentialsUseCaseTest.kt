/*
 * Checks ValidateCredentialsUseCaseImpl, which is called as a function with an email and a
 * password. One pair is given for each ValidationResult: both valid, a malformed email, a blank
 * password, and both missing.
 */
package io.mimi.sdk.authflow.step.login

import io.mimi.sdk.authflow.step.login.ValidateCredentialsUseCase.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Test

class ValidateCredentialsUseCaseTest {

    private val validate = ValidateCredentialsUseCaseImpl()

    @Test
    fun reportsWhichLoginFieldsAreInvalid() {
        assertEquals(ValidationResult.Valid, validate("jane@example.com", "secret"))
        assertEquals(ValidationResult.InvalidEmail, validate("jane@example", "secret"))
        // An address with surrounding spaces is not a whole email address.
        assertEquals(ValidationResult.InvalidEmail, validate(" jane@example.com", "secret"))
        // A password made only of spaces is refused as InvalidPassword, so whitespace-only input
        // counts as no password.
        assertEquals(ValidationResult.InvalidPassword, validate("jane@example.com", "   "))
        // When both inputs fail, the result is the combined InvalidEmailAndPassword rather than
        // either single case.
        assertEquals(ValidationResult.InvalidEmailAndPassword, validate("", ""))
    }
}
