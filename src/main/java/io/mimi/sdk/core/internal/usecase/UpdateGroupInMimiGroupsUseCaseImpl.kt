/*
 * Swaps an existing group in the repository's mimiGroups state for the given one, matching on id.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.util.TAG

internal class UpdateGroupInMimiGroupsUseCaseImpl(
    private val groupRepository: GroupRepository
) : UpdateGroupInMimiGroupsUseCase {

    @Throws(GroupDoesNotExistException::class)
    override suspend fun invoke(group: MimiGroup) =
        groupRepository.mimiGroups.update(TAG) { updateValue ->
            updateValue {
                // With groups [a, b] and group.id equal to b.id, index is 1 and the new list is
                // [a, group]; if two groups share the id, only the first is replaced.
                it.value.indexOfFirst { existing -> existing.id == group.id }.let { index ->
                    // We can't update the group if it doesn't exist
                    if (index < 0) throw GroupDoesNotExistException(group.id)

                    // The list is copied before set, so the current list is left unchanged and a
                    // new AsyncState wraps the result.
                    it.value.toMutableList()
                        .apply { set(index, group) }
                        .toList()
                        .let(::AsyncState)
                }
            }
        }
}
