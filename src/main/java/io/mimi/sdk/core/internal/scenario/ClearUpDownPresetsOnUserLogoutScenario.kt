/*
 * Clears the up/down presets once the user observable emits a state without a user that isAtRest()
 * accepts. Nothing is cleared until apply() registers the observer; the new state is
 * AsyncState(null) with its default loading state, unlike the visualization reset, which sets Done
 * explicitly.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.common.isAtRest
import io.mimi.sdk.core.internal.personalization.updownpreset.UpDownPresetRepository
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class ClearUpDownPresetsOnUserLogoutScenario internal constructor(
    private val userRepository: UserRepository,
    private val upDownPresetRepository: UpDownPresetRepository,
) {

    private val tag = TAG

    suspend fun apply() {
        userRepository.mimiUser.observe(
            object : MimiObserver<AsyncState<MimiUser?>> {

                override suspend fun emit(value: AsyncState<MimiUser?>) {
                    if (value.value == null && value.isAtRest()) {
                        upDownPresetRepository.upDownPresets.update(tag) { setState ->
                            setState { AsyncState(null) }
                        }
                    }
                }

                // Reports the tag as the observer's name, falling back to the default toString
                // when the tag is null.
                override fun toString() = tag ?: super.toString()
            }
        )
    }
}
