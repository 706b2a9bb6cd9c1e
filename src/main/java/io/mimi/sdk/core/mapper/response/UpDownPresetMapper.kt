/*
 * Converts an up/down preset DTO into the domain UpDownPreset, copying the metadata name, tech
 * level and version, and wrapping each preset payload in its own type.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.personalization.updownpreset.UpDownPresetDto
import io.mimi.sdk.core.model.personalization.updown.Default
import io.mimi.sdk.core.model.personalization.updown.Down
import io.mimi.sdk.core.model.personalization.updown.Metadata
import io.mimi.sdk.core.model.personalization.updown.Presets
import io.mimi.sdk.core.model.personalization.updown.Up
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

class UpDownPresetMapper {
    operator fun invoke(
        upDownPresetDto: UpDownPresetDto,
    ): UpDownPreset = UpDownPreset(
        metadata = upDownPresetDto.metadata.run { Metadata(name, techLevel, version) },
        presets = upDownPresetDto.presets.run {
            // Each of default, down and up is optional: a null entry stays null rather than
            // becoming an empty preset.
            Presets(
                default = default?.let { Default(it.payload) },
                down = down?.let { Down(it.payload) },
                up = up?.let { Up(it.payload) },
            )
        },
    )
}
