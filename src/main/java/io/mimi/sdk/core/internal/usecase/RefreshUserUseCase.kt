/*
 * Contract for reloading the current user and returning the result.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiUser

public interface RefreshUserUseCase {
    public suspend operator fun invoke(): MimiUser
}
