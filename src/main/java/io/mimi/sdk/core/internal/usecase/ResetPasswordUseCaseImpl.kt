/*
 * Forwards the email unchanged to the auth API client's resetPassword, adding no validation,
 * result or local state.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.auth.AuthApiClient

internal class ResetPasswordUseCaseImpl(
    private val apiClient: AuthApiClient,
): ResetPasswordUseCase {

    override suspend fun invoke(email: String) {
        apiClient.resetPassword(email)
    }
}
