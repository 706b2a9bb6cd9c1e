/*
 * Contract for activating one member within a group and returning the resulting updated group.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

internal interface ActivateMemberInGroupUseCase {
    suspend operator fun invoke(
        group: MimiGroup,
        member: MimiGroupMember
    ): MimiGroup
}
