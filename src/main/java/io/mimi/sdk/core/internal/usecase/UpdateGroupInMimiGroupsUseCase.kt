/*
 * Contract for updating one stored group; @Throws exposes GroupDoesNotExistException to Java
 * callers.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.controller.group.GroupDoesNotExistException
import io.mimi.sdk.core.model.group.MimiGroup

internal interface UpdateGroupInMimiGroupsUseCase {

    @Throws(GroupDoesNotExistException::class)
    suspend operator fun invoke(group: MimiGroup)

}
