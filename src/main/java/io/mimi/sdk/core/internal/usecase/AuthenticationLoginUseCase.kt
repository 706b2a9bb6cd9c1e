/*
 * Contract for logging in through a Login route, suspending until it yields the resulting
 * MimiUser.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser

internal interface AuthenticationLoginUseCase {
    suspend operator fun invoke(loginRoute: MimiAuthRoute.Login): MimiUser
}
