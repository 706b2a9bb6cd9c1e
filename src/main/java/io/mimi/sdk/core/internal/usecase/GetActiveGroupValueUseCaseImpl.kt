/*
 * Reads the state held by GetActiveGroupUseCase's observable at call time; the result may be null.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.group.MimiGroup

internal class GetActiveGroupValueUseCaseImpl(
    private val getActiveGroupUseCase: GetActiveGroupUseCase
): GetActiveGroupValueUseCase {

    override operator fun invoke(): MimiGroup? = getActiveGroupUseCase().state
}
