/*
 * Returns the group repository's mimiGroups observable directly, the same source
 * GetGroupFromRepositoryUseCaseImpl reads its list from.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.common.AsyncState
import io.mimi.sdk.core.common.MimiObservable
import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.model.group.MimiGroup

internal class GetGroupsUseCaseImpl(
    private val groupRepository: GroupRepository
): GetGroupsUseCase {
    override fun invoke(): MimiObservable<AsyncState<List<MimiGroup>>> = groupRepository.mimiGroups
}
