/*
 * Contract for signing up through a SignUp route, suspending until it yields the resulting
 * MimiUser.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.MimiUser

internal interface AuthenticationSignUpUseCase {
    suspend operator fun invoke(route: MimiAuthRoute.SignUp): MimiUser
}
