/*
 * Contract for authenticating anonymously, returning the resulting MimiUser.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiUser

internal interface AuthenticationAnonymousUseCase {
    suspend operator fun invoke(): MimiUser
}
