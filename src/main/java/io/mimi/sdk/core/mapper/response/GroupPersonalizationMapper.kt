/*
 * Turns a group personalization response into a Personalization by handing its preset to the
 * injected preset mapper and wrapping the result.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.group.GroupPersonalizationResponseDto
import io.mimi.sdk.core.model.personalization.Personalization

class GroupPersonalizationMapper(
    private val groupPersonalizationPresetMapper: GroupPersonalizationPresetMapper
) {
    operator fun invoke(input: GroupPersonalizationResponseDto): Personalization {
        return Personalization(
            groupPersonalizationPresetMapper(input.preset)
        )
    }
}
