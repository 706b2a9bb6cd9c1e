/*
 * Watches the user repository's user stream and runs the group update use case when an emission
 * counts as a login or merged login relative to the user seen before it. The observer keeps the
 * last seen user in previousUser, so each emission is judged against the one before. Nothing is
 * observed until apply is called.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.internal.usecase.UpdateGroupsUseCase
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class LoadGroupsOnUserLoginScenario(
    private val userRepository: UserRepository,
    private val updateGroupsUseCase: UpdateGroupsUseCase,
) {

    var previousUser: MimiUser? = null

    suspend fun apply() {
        userRepository.mimiUser.observe(
            object : MimiObserver<Any?>, Any() {
                private val tag = this@LoadGroupsOnUserLoginScenario.TAG

                override suspend fun emit(value: Any?) {
                    val newUser = value as AsyncState<MimiUser?>

                    // Refresh the groups whenever a user logs in or a merged login happens
                    if (newUser.isUserLoginEvent(previousUser) ||
                        newUser.isUserMergedLoginEvent(previousUser)
                    ) {
                        updateGroupsUseCase()
                    }

                    // This is set after the check, so the check compared against the prior user.
                    // It is also set when no update runs.
                    previousUser = newUser.value
                }

                override fun toString(): String {
                    return tag ?: super.toString()
                }
            }
        )
    }
}
