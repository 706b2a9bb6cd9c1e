/*
 * Keeps the active group in step with each new group list by replacing it with the list entry that
 * has the same id.
 */
package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.common.observe
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.util.TAG

class UpdateActiveGroupByMimiGroupsScenario(
    private val groupRepository: GroupRepository,
) {

    suspend fun apply() {
        groupRepository.mimiGroups.observe(TAG) { newMimiGroups ->
            groupRepository.activeGroup.update { setActiveGroup ->
                setActiveGroup {
                    // A null active group stays null, and an active group whose id is missing from
                    // the new list becomes null.
                    it?.let { activeMimiGroup ->
                        newMimiGroups.value.find { it.id == activeMimiGroup.id }
                    }
                }
            }
        }
    }

}
