/*
 * Builds a PersonalizationPreset from a group preset response by passing its payload over
 * unchanged; GroupPersonalizationMapper relies on it for the preset.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.group.GroupPersonalizationPresetResponseDto
import io.mimi.sdk.core.model.personalization.Personalization

class GroupPersonalizationPresetMapper {
    operator fun invoke(input: GroupPersonalizationPresetResponseDto): Personalization.PersonalizationPreset {
        return Personalization.PersonalizationPreset(
            payload = input.payload
        )
    }
}
