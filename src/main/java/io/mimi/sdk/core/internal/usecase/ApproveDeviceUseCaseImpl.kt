/*
 * Approves a device through AuthApiClient, but only when the user repository reports an authorized
 * user.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.internal.user.UserRepository

internal class ApproveDeviceUseCaseImpl(
    private val apiClient: AuthApiClient,
    private val repository: UserRepository,
) : ApproveDeviceUseCase {
    override suspend operator fun invoke(userCode: String) {
        when {
            // Without authorization it throws MimiCoreException.Generic and the API is never
            // called.
            !repository.mimiUser.isUserAuthorized() ->
                throw MimiCoreException.Generic("No active authentication session")

            else -> apiClient.deviceApproval(userCode)
        }
    }
}
