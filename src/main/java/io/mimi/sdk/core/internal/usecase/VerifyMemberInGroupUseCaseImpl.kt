/*
 * Checks group membership by member id; the call completes with no result on a match and throws
 * MemberNotInGroupException carrying both ids otherwise.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.controller.group.MemberNotInGroupException
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal class VerifyMemberInGroupUseCaseImpl : VerifyMemberInGroupUseCase {

    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    override suspend fun invoke(group: MimiGroup, member: MimiGroupMember) {
        // Only ids are compared, so other member fields may differ; a group with no members always
        // throws.
        group.members.firstOrNull { it.id == member.id }
            ?: throw MemberNotInGroupException(groupId = group.id, memberId = member.id)
    }
}
