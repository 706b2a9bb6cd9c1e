/*
 * Requests device authorization by passing straight through to the auth API client and returning
 * its DeviceAuthorizationRequest unchanged, with no caching or state.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.auth.AuthApiClient
import io.mimi.sdk.core.model.auth.DeviceAuthorizationRequest

internal class RequestDeviceAuthorizationUseCaseImpl(
    private val apiClient: AuthApiClient
): RequestDeviceAuthorizationUseCase {

    override suspend fun invoke(): DeviceAuthorizationRequest{
        return apiClient.deviceAuthorization()
    }
}
