/*
 * Contract for requesting a password reset for a given email address.
 */
package io.mimi.sdk.core.internal.usecase

interface ResetPasswordUseCase {

    suspend operator fun invoke(email: String)
}
