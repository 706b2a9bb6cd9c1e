/*
 * Declares a suspending lookup that returns the repository's entry for a group or throws
 * GroupDoesNotExistException.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.model.group.MimiGroup

internal interface GetGroupFromRepositoryUseCase {
    @Throws(GroupDoesNotExistException::class)
    suspend operator fun invoke(group: MimiGroup): MimiGroup
}
