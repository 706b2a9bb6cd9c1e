/*
 * Unwraps GetCurrentUserUseCase's observable state down to its AsyncState value, the user or null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.MimiUser

internal class GetCurrentUserValueUseCaseImpl(
    private val getCurrentUserUseCase: GetCurrentUserUseCase
): GetCurrentUserValueUseCase {

    override operator fun invoke(): MimiUser? = getCurrentUserUseCase().state.value
}
