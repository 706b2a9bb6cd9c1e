/*
 * Contract for removing a member from a group, suspending until done.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal interface DeleteMemberFromGroupUseCase {
    suspend operator fun invoke(
        group: MimiGroup,
        member: MimiGroupMember,
    )
}
