/*
 * Adds an alias member to a group: it checks that the group exists locally, asks the API to create
 * the member, maps the response to a MimiGroupMember, then runs UpdateGroupsUseCase before
 * returning the mapped member.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.mapper.response.MimiGroupMemberMapper
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal class AddAliasMemberToGroupUseCaseImpl(
    private val apiClient: GroupApiClient,
    private val repository: GroupRepository,
    private val updateGroupsUseCase: UpdateGroupsUseCase,
    private val mimiGroupMemberMapper: MimiGroupMemberMapper,
) : AddAliasMemberToGroupUseCase {
    override suspend fun invoke(
        group: MimiGroup,
        name: String,
        yearOfBirth: Int
    ): MimiGroupMember {
        // The check runs before the network call, so an unknown group id never reaches the API.
        verifyGroupExists(group.id)

        val response =
            apiClient.addAliasUserGroupMember(group.id, name, yearOfBirth)
        val memberCreated = mimiGroupMemberMapper(response)

        // If the API call or the mapping throws, this refresh is skipped.
        updateGroupsUseCase()

        return memberCreated
    }

    private fun verifyGroupExists(groupId: String) {
        val group: MimiGroup? =
            repository.mimiGroups.state.value.firstOrNull { it.id == groupId }

        group ?: throw GroupDoesNotExistException(groupId)
    }
}
