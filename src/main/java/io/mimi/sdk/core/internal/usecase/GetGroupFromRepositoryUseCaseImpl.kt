/*
 * Looks up a group by id in the repository's current group list and returns the stored entry.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.model.group.MimiGroup

internal class GetGroupFromRepositoryUseCaseImpl(
    private val groupRepository: GroupRepository
): GetGroupFromRepositoryUseCase {
    @Throws(GroupDoesNotExistException::class)
    override suspend operator fun invoke(group: MimiGroup): MimiGroup {
        // First match wins on duplicate ids; an empty list or no match throws
        // GroupDoesNotExistException with that id.
        return groupRepository.mimiGroups.state.value.firstOrNull { it.id == group.id }
            ?: throw GroupDoesNotExistException(group.id)
    }
}
