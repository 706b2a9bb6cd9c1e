/*
 * Deletes a group. If the repository's active group has the same id, the group is deactivated
 * first. The group is then deleted through the API and the groups are refreshed, in that order.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.model.group.MimiGroup

internal class DeleteGroupUseCaseImpl(
    private val apiClient: GroupApiClient,
    private val repository: GroupRepository,
    private val deactivateGroupUseCase: DeactivateGroupUseCase,
    private val updateGroupsUseCase: UpdateGroupsUseCase,
) : DeleteGroupUseCase {
    @Throws(MimiCoreException::class)
    override suspend fun invoke(group: MimiGroup) {
        if (repository.activeGroup.state?.id == group.id) {
            deactivateGroupUseCase()
        }
        apiClient.deleteGroup(group.id)
        updateGroupsUseCase()
    }
}
