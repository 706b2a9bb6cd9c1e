/*
 * Marks a group member as inactive. It reloads the group from the repository and verifies the
 * member belongs to it. It then appends the member to the group's inactive list unless they are
 * already there. Finally it pushes the resulting group to the stored groups and returns it. An
 * exception from the lookup or the verification stops the flow before anything is updated.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.controller.group.MemberNotInGroupException
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal class DeactivateMemberInGroupUseCaseImpl(
    private val getGroupFromRepositoryUseCase: GetGroupFromRepositoryUseCase,
    private val verifyMemberInGroupUseCase: VerifyMemberInGroupUseCase,
    private val updateGroupInMimiGroupsUseCase: UpdateGroupInMimiGroupsUseCase,
) : DeactivateMemberInGroupUseCase {
    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    override suspend fun invoke(
        group: MimiGroup,
        member: MimiGroupMember,
    ): MimiGroup {
        val groupFromRepository = getGroupFromRepositoryUseCase(group)
        verifyMemberInGroupUseCase(groupFromRepository, member)
        val groupWithDeactivatedMember = getGroupWithDeactivatedMember(groupFromRepository, member.id)
        updateGroupInMimiGroupsUseCase(groupWithDeactivatedMember)
        return groupWithDeactivatedMember
    }

    private fun getGroupWithDeactivatedMember(
        group: MimiGroup,
        memberId: String,
    ): MimiGroup {
        val currentInactive = group.inactiveMembers
        // If the member is already inactive, the group is returned unchanged, so repeated calls
        // add no duplicate entry but still reach the update step.
        if (currentInactive.any { it.id == memberId }) {
            return group
        }
        // `first` throws NoSuchElementException if no member in `members` has this id.
        val member = group.members.first { it.id == memberId }
        return group.copy(inactiveMembers = currentInactive + member)
    }
}
