/*
 * Activates a member in four steps: it resolves the group through a lookup use case, runs a
 * membership check, removes the member from inactiveMembers, and saves the result through an
 * update use case before returning it.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal class ActivateMemberInGroupUseCaseImpl(
    private val repository: GroupRepository,
    private val getGroupFromRepositoryUseCase: GetGroupFromRepositoryUseCase =
        GetGroupFromRepositoryUseCaseImpl(repository),
    private val verifyMemberInGroupUseCase: VerifyMemberInGroupUseCase =
        VerifyMemberInGroupUseCaseImpl(),
    private val updateGroupInMimiGroupsUseCase: UpdateGroupInMimiGroupsUseCase =
        UpdateGroupInMimiGroupsUseCaseImpl(repository),
) : ActivateMemberInGroupUseCase {
    override suspend fun invoke(
        group: MimiGroup,
        member: MimiGroupMember
    ): MimiGroup {
        val memberGroup = getGroupFromRepositoryUseCase(group)

        verifyMemberInGroupUseCase(memberGroup, member)

        val groupWithActivatedMember =
            getGroupWithActivatedMember(memberGroup, member.id)

        // Saving happens before the return, so the stored list already holds the group that
        // callers receive.
        updateGroupInMimiGroupsUseCase(groupWithActivatedMember)

        return groupWithActivatedMember
    }

    private fun getGroupWithActivatedMember(
        group: MimiGroup,
        memberId: String
    ): MimiGroup {
        // Activation means removal from inactiveMembers, and only the first entry with the id
        // goes: for example, [a, b] with id b gives [a]. An absent id returns the group unchanged.
        val index = group.inactiveMembers.indexOfFirst { it.id == memberId }
        if (index < 0) return group

        val newInactiveMembersList = group.inactiveMembers.toMutableList()
        newInactiveMembersList.removeAt(index)

        return group.copy(inactiveMembers = newInactiveMembersList)
    }
}
