/*
 * Refreshes the stored group list from the group API while keeping each group's locally recorded
 * inactive members. invoke hands repository.mimiGroups, through applyToAndIgnoreException, an
 * AsyncUpdate whose data source fetches and maps the remote groups and whose update merges them
 * with the local list. The remote list decides which groups survive and who their members are;
 * only the inactive members come from local data.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.internal.update.AsyncUpdate
import io.mimi.sdk.core.internal.update.applyToAndIgnoreException
import io.mimi.sdk.core.mapper.response.MimiGroupMapper
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.util.TAG

internal class UpdateGroupsUseCaseImpl(
    private val apiClient: GroupApiClient,
    private val repository: GroupRepository,
    private val mimiGroupMapper: MimiGroupMapper,
) : UpdateGroupsUseCase {

    val tag = TAG

    override suspend fun invoke() {
        repository.mimiGroups.applyToAndIgnoreException {
            AsyncUpdate(
                dataSource = suspend {
                    apiClient.getGroups().map { mimiGroupMapper(it) }
                },
                update = { localGroups: List<MimiGroup>, remoteGroups: List<MimiGroup> ->
                    updateGroups(localGroups, remoteGroups)
                },
                tag = tag
            )
        }
    }

    // Keeps only those locally known inactive members that are still members of the remote group
    private fun updateGroups(localGroups: List<MimiGroup>, remoteGroups: List<MimiGroup>): List<MimiGroup> =
        remoteGroups
            .map {  remoteGroup ->
                val localGroup = localGroups.firstOrNull { it.id == remoteGroup.id }
                // Example: remote members a and b with local inactive b and c gives inactive b. A
                // remote group with no local match gets an empty list, and local groups that are
                // missing remotely are dropped.
                val activeMembers = remoteGroup.members.map { it.id }
                remoteGroup.copy(inactiveMembers = localGroup?.inactiveMembers?.filter { it.id in activeMembers } ?: emptyList())
            }
}
