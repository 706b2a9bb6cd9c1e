/*
 * Removes a member from a group through the API after reloading the group from the repository and
 * verifying membership, then refreshes the groups. An error response with status 404 becomes
 * MemberNotInGroupException; other error responses are rethrown as they are.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.controller.group.MemberNotInGroupException
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal class DeleteMemberFromGroupUseCaseImpl(
    private val apiClient: GroupApiClient,
    private val getGroupFromRepositoryUseCase: GetGroupFromRepositoryUseCase,
    private val updateGroupsUseCase: UpdateGroupsUseCase,
    private val verifyMemberInGroupUseCase: VerifyMemberInGroupUseCase,
) : DeleteMemberFromGroupUseCase {
    override suspend operator fun invoke(
        group: MimiGroup,
        member: MimiGroupMember,
    ) {
        val groupFromRepository = getGroupFromRepositoryUseCase(group)
        verifyMemberInGroupUseCase(groupFromRepository, member)
        try {
            apiClient.deleteMemberFromGroup(group.id, member)
            updateGroupsUseCase()
        } catch (e: MimiCoreException.MimiErrorResponse) {
            // On 404 the groups are refreshed and the group is looked up again before throwing.
            // Any exception from that lookup propagates instead of MemberNotInGroupException.
            if (isNotFound(e)) {
                updateGroupsUseCase()
                getGroupFromRepositoryUseCase(group)
                throw MemberNotInGroupException(group.id, member.id)
            }
            throw e
        }
    }

    private fun isNotFound(e: MimiCoreException.MimiErrorResponse) = e.status == 404
}
