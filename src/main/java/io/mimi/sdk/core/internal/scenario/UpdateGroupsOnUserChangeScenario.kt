/*
 * Keeps cached group data in line with the current user: it subscribes to the user observable and,
 * whenever a non-null user arrives in the Done state, rewrites every group. In each group, the
 * member whose id matches the user, in both the active and inactive lists, takes the user's
 * nickname and year of birth. Groups without that id keep their lists as they were. The
 * subscription exists only once apply has been called.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.LoadingState
import io.mimi.sdk.core.common.MimiObserver
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.model.MimiUser
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember
import io.mimi.sdk.core.util.TAG

class UpdateGroupsOnUserChangeScenario(
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
) {
    suspend fun apply() {
        // TAG is read here in the scenario's scope, outside the anonymous observer, and then
        // reused by the observer's toString; when it is null, the default toString is used.
        val tag = TAG
        userRepository.mimiUser.observe(object : MimiObserver<AsyncState<MimiUser?>> {
            override fun toString(): String = tag ?: super.toString()
            override suspend fun emit(value: AsyncState<MimiUser?>) {
                val mimiUserAsyncState = value
                val mimiUser = mimiUserAsyncState.value
                // States that are still loading or have failed, and a null user, are skipped, so
                // member names only change from a fully loaded user.
                if (mimiUser != null && mimiUserAsyncState.loadingState == LoadingState.Done) {
                    // The update block receives a setter that applies the given transform to the current groups state
                    groupRepository.mimiGroups.update { setGroups ->
                        setGroups { mimiGroupsAsyncState ->
                            mimiGroupsAsyncState.copy(value = mimiGroupsAsyncState.value.map { mimiGroup ->
                                updateMimiUserInGroup(mimiGroup, mimiUser)
                            })
                        }
                    }
                }
            }
        })
    }

    private fun updateMimiUserInGroup(mimiGroup: MimiGroup, mimiUser: MimiUser): MimiGroup {
        return mimiGroup.copy(
            members = updateMimiUserInGroupMemberList(mimiGroup.members, mimiUser),
            inactiveMembers = updateMimiUserInGroupMemberList(mimiGroup.inactiveMembers, mimiUser),
        )
    }

    private fun updateMimiUserInGroupMemberList(
        memberList: List<MimiGroupMember>,
        mimiUser: MimiUser
    ): List<MimiGroupMember> {
        // Matching is by id alone and only the first match is replaced; for members [A(id 1), B(id
        // 2)] and user id 2 the index is 1.
        val mimiGroupMemberUserIndex = memberList.indexOfFirst { it.id == mimiUser.id }
        if (mimiGroupMemberUserIndex < 0) {
            // When the user is absent, the same list instance is returned, so no copy is made.
            return memberList
        }
        val mimiGroupMemberUser = memberList[mimiGroupMemberUserIndex]
        // The list is copied before writing, so the caller's list is never changed; the matched
        // member keeps its other fields and only name and yearOfBirth change.
        return memberList.toMutableList().apply {
            this[mimiGroupMemberUserIndex] = mimiGroupMemberUser.copy(
                name = mimiUser.nickname, yearOfBirth = mimiUser.yearOfBirth
            )
        }
    }
}
