/*
 * Resets the personalization visualization whenever the user observable emits a state that holds
 * no user and that isAtRest() accepts. Nothing is cleared until apply() registers the observer,
 * and the same tag labels both the update and the observer.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.common.isAtRest
import io.mimi.sdk.core.internal.personalization.PersonalizationRepository
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class ClearPersonalizationVisualizationOnUserLogoutScenario internal constructor(
    private val userRepository: UserRepository,
    private val personalizationRepository: PersonalizationRepository,
) {

    private val tag = TAG

    suspend fun apply() {
        userRepository.mimiUser.observe(
            object : MimiObserver<AsyncState<MimiUser?>> {

                override suspend fun emit(value: AsyncState<MimiUser?>) {
                    // A null user alone is not enough: an emission that isAtRest() rejects leaves
                    // the visualization untouched.
                    if (value.value == null && value.isAtRest()) {
                        personalizationRepository.visualization.update(tag) { setState ->
                            setState { AsyncState(null, LoadingState.Done) }
                        }
                    }
                }

                // Names the observer by the tag, falling back to the default toString when the tag
                // is null.
                override fun toString() = tag ?: super.toString()
            }
        )
    }
}
