/*
 * Contract for deactivating a member in a group and returning the resulting group. It throws if
 * the group is missing or does not contain that member.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.controller.group.MemberNotInGroupException
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal interface DeactivateMemberInGroupUseCase {

    @Throws(GroupDoesNotExistException::class, MemberNotInGroupException::class)
    suspend operator fun invoke(group: MimiGroup, member: MimiGroupMember): MimiGroup

}
