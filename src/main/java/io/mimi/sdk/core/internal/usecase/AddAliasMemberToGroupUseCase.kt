/*
 * Contract for creating an alias member in a group from a name and birth year.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.group.MimiGroupMember

interface AddAliasMemberToGroupUseCase {
    suspend operator fun invoke(
        group: MimiGroup,
        name: String,
        yearOfBirth: Int
    ): MimiGroupMember
}
