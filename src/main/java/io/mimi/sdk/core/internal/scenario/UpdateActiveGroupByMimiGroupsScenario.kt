package io.mimi.sdk.core.internal.scenario

import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.util.getTAG

class UpdateActiveGroupByMimiGroupsScenario(
    private val groupRepository: GroupRepository,
) {

    suspend fun apply() {
        groupRepository.getMimiGroups().observe(getTAG()) { newMimiGroups ->
            groupRepository.getActiveGroup().update {
                // Keeps the active group only if its id is still among the new groups, replacing
                // it with that entry; otherwise it becomes null.
                it?.let { activeMimiGroup ->
                    newMimiGroups.value.find { it.id == activeMimiGroup.id }
                }
            }
        }
    }

}
