/*
 * Watches the user state and reloads the personalization visualization when a finished user update
 * carries a different year of birth from the user seen just before it.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.observe
import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.internal.usecase.LoadPersonalizationVisualizationUseCase
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class LoadPersonalizationVisualizationOnUserDateOfBirthChangedScenario(
    private val userRepository: UserRepository,
    private val loadPersonalizationVisualizationUseCase: LoadPersonalizationVisualizationUseCase,
) {

    private var previousUser: MimiUser? = null
    private val tag = TAG

    suspend fun apply() {
        userRepository.mimiUser.observe(tag) { newUser ->
            if (newUser.isYearOfBirthChange()) {
                loadPersonalizationVisualizationUseCase(tag)
            }
            // This is stored after the check, so the check always compares against the preceding
            // emission. A null value is stored too, so the next non-null user cannot trigger a
            // reload.
            previousUser = newUser.value
        }
    }

    /**
     * Returns false for the first user seen, for a null user, and while loading is not Done. For
     * example, a previous user born in 1990 followed by a Done state born in 1985 returns true.
     */
    internal fun AsyncState<MimiUser?>.isYearOfBirthChange(): Boolean {
        val nextMimiUser = value
        return previousUser != null
                && nextMimiUser != null
                && loadingState == LoadingState.Done
                && previousUser?.yearOfBirth != nextMimiUser.yearOfBirth
    }

}
