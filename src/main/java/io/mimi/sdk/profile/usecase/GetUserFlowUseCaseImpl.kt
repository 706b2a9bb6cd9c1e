/*
 * Turns the user controller's user state into a flow of its values, passing only emissions whose
 * loading state is at rest.
 */
package io.mimi.sdk.profile.usecase

import io.mimi.sdk.core.controller.UserController
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.profile.utils.asFlowV2
import io.mimi.sdk.profile.utils.isAtRest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

internal class GetUserFlowUseCaseImpl(
    private val userController: UserController,
) : GetUserFlowUseCase {
    override fun invoke(): Flow<MimiUser?> {
        // Each value may still be null, so collectors must handle a missing user.
        return userController.mimiUser
            .asFlowV2()
            .filter { it.loadingState.isAtRest() }
            .map { it.value }
    }
}
