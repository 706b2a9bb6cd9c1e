/*
 * Returns the group repository's activeGroup observable with no mapping or filtering added here.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.model.group.MimiGroup

internal class GetActiveGroupUseCaseImpl(
    private val groupRepository: GroupRepository
): GetActiveGroupUseCase {

    override fun invoke(): MimiObservable<MimiGroup?> = groupRepository.activeGroup
}
