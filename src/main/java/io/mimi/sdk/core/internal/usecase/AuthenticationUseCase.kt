/*
 * Contract for authentication use cases, invoked with a route and returning a user.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser

internal interface AuthenticationUseCase {
    suspend operator fun invoke(authRoute: MimiAuthRoute): MimiUser
}
