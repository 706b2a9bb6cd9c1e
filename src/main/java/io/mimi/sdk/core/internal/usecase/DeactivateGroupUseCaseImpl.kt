/*
 * Clears the active group by setting the repository's active group value to null, with TAG passed
 * to the update.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.util.TAG

internal class DeactivateGroupUseCaseImpl(
    private val groupRepository: GroupRepository,
) : DeactivateGroupUseCase {

    override suspend fun invoke() {
        groupRepository.activeGroup.update(TAG) {
            it { null }
        }
    }

}
