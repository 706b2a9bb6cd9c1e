/*
 * Declares a membership check on a group that reports failure by throwing
 * MemberNotInGroupException instead of returning a value.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.MemberNotInGroupException
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal interface VerifyMemberInGroupUseCase {
    @Throws(MemberNotInGroupException::class)
    suspend operator fun invoke(group: MimiGroup, member: MimiGroupMember): Unit

}
