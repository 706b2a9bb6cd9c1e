/*
 * Subscribes to the user repository's user state and, once a finished load yields no user, clears
 * the group repository's active group to null and its group list to an empty AsyncState list. The
 * subscription exists only after apply is called.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.util.TAG

class ClearGroupsOnUserLogoutScenario(private val userRepository: UserRepository, private val groupRepository: GroupRepository) {

    private val tag = this.TAG

    @Suppress("DuplicatedCode")
    suspend fun apply() {
        userRepository.mimiUser.observe(object : MimiObserver<Any?> {
            // The cast assumes each emitted value is an AsyncState of a nullable MimiUser; a
            // still-loading state or a present user returns early and leaves groups untouched.
            override suspend fun emit(value: Any?) {
                // A finished load without a user means the user has logged out
                (value as AsyncState<MimiUser?>).takeIf { it.value == null && it.loadingState == LoadingState.Done } ?: return
                groupRepository.activeGroup.update(tag) { it { null } }
                groupRepository.mimiGroups.update(tag) { it { AsyncState(emptyList()) } }
            }

            override fun toString() = tag
        })
    }

}
