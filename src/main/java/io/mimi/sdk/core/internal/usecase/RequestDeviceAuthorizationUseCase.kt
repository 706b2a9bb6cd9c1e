/*
 * Contract for starting a device authorization request and returning its details.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.auth.DeviceAuthorizationRequest

public interface RequestDeviceAuthorizationUseCase {
    public suspend operator fun invoke(): DeviceAuthorizationRequest
}
