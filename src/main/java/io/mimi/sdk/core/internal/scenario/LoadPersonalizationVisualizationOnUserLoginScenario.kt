/*
 * Watches the user state and reloads the personalization visualization whenever either login check
 * reports a login or a merged login against the previously seen user.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.observe
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationVisualizationUseCase
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class LoadPersonalizationVisualizationOnUserLoginScenario(
    private val userRepository: UserRepository,
    private val loadPersonalizationVisualizationUseCase: LoadPersonalizationVisualizationUseCase,
) {

    private var previousUser: MimiUser? = null

    private val tag = TAG

    suspend fun apply() {
        userRepository.mimiUser.observe(tag) { newUser ->
            if (newUser.isUserLoginEvent(previousUser) || newUser.isUserMergedLoginEvent(previousUser)) {
                loadPersonalizationVisualizationUseCase(tag)
            }
            // This is stored after the checks, even when it is null. The next emission is then
            // compared with this one rather than with an older user.
            previousUser = newUser.value
        }
    }

}
