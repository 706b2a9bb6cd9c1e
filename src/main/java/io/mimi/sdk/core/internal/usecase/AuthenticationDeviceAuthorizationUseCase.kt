/*
 * Contract for signing in through a device authorization route, returning the resulting user.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser

interface AuthenticationDeviceAuthorizationUseCase {
    suspend operator fun invoke(route: MimiAuthRoute.DeviceAuthorization): MimiUser
}
