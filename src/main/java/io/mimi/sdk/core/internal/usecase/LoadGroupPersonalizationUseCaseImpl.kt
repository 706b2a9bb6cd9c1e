/*
 * Loads the personalization for a group and fitting in two steps: the group API client fetches the
 * group preset, and the mapper turns that response into the returned Personalization, with nothing
 * stored.
 */
package io.mimi.sdk.core.internal.usecase

import io.mimi.sdk.core.api.group.GroupApiClient
import io.mimi.sdk.core.controller.processing.Fitting
import io.mimi.sdk.core.mapper.response.GroupPersonalizationMapper
import io.mimi.sdk.core.model.group.MimiGroup
import io.mimi.sdk.core.model.personalization.Personalization

internal class LoadGroupPersonalizationUseCaseImpl(
    private val groupApiClient: GroupApiClient,
    private val groupPersonalizationMapper: GroupPersonalizationMapper
) : LoadGroupPersonalizationUseCase {
    override suspend fun invoke(
        mimiGroup: MimiGroup,
        fitting: Fitting
    ): Personalization = groupApiClient.fetchGroupPreset(mimiGroup, fitting)
        .let {
            // The mapper only runs once a preset has been fetched.
            groupPersonalizationMapper(it)
        }
}
