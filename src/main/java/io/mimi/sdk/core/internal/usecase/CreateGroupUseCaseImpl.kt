/*
 * Creates a group on the server, maps the response to a MimiGroup, then refreshes the groups
 * before returning it.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.MimiCoreException
import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.mapper.response.MimiGroupMapper
import io.mimi.sdk.core.model.group.MimiGroup

internal class CreateGroupUseCaseImpl(
    private val apiClient: GroupApiClient,
    private val updateGroupsUseCase: UpdateGroupsUseCase,
    private val mimiGroupMapper: MimiGroupMapper,
) : CreateGroupUseCase {

    @Throws(MimiCoreException::class)
    override suspend fun invoke(): MimiGroup {
        // The refresh runs in also after mapping, so a mapping failure skips it.
        return mimiGroupMapper(apiClient.createGroup()).also { updateGroupsUseCase() }
    }

}
