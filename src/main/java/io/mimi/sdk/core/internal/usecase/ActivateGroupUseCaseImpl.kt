/*
 * Sets the active group in GroupRepository after checking that the group appears in the
 * repository's current group list, and throws GroupDoesNotExistException when it does not.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.util.TAG

internal class ActivateGroupUseCaseImpl(
    private val groupRepository: GroupRepository,
) : ActivateGroupUseCase {
    override suspend operator fun invoke(mimiGroup: MimiGroup) {
        groupRepository.activeGroup.update(TAG) {
            when {
                // Membership uses list contains, so equality of the whole object decides, not just
                // a matching id.
                !groupRepository.mimiGroups.state.value.contains(mimiGroup) ->
                    throw GroupDoesNotExistException(mimiGroup.id)

                else -> it { mimiGroup }
            }
        }
    }
}
