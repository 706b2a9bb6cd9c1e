/*
 * Converts between the UpDownPreset model and its persisted DTO tree, in both directions and field
 * by field. Each direction splits the work into a metadata step and a presets step. The presets
 * step copies only each preset's payload. Absent presets stay null on both sides, so a round trip
 * keeps every field this mapper copies.
 */
package io.mimi.sdk.core.internal.personalization.updownpreset.persistence

import io.mimi.sdk.core.model.personalization.updown.Default
import io.mimi.sdk.core.model.personalization.updown.Down
import io.mimi.sdk.core.model.personalization.updown.Metadata
import io.mimi.sdk.core.model.personalization.updown.Presets
import io.mimi.sdk.core.model.personalization.updown.Up
import io.mimi.sdk.core.model.personalization.updown.UpDownPreset

internal class UpDownPresetPersistentDtoMapper {

    fun toPersistentDto(upDownPreset: UpDownPreset) = upDownPreset.let {
        UpDownPresetPersistentDto(
            metadata = toMetadataDto(upDownPreset.metadata),
            presets = toPresetsDto(upDownPreset.presets),
        )
    }

    private fun toMetadataDto(metadata: Metadata) = metadata.let {
        MetadataPersistentDto(
            name = it.name,
            techLevel = it.techLevel,
            version = it.version
        )
    }

    /**
     * Maps each slot on its own. For example, a preset with only up set gives a DTO whose default
     * and down are null and whose up carries the same payload.
     */
    private fun toPresetsDto(presets: Presets) = presets.let {
        PresetsPersistentDto(
            default = it.default?.let { preset ->
                PresetPersistentDto(
                    payload = preset.payload
                )
            },
            down = it.down?.let { preset ->
                PresetPersistentDto(
                    payload = preset.payload
                )
            },
            up = it.up?.let { preset ->
                PresetPersistentDto(
                    payload = preset.payload
                )
            }
        )
    }

    /**
     * Inverse of toPersistentDto; metadata and presets are non-null in the DTO's types, so both
     * are always mapped.
     */
    fun fromPersistentDto(upDownPresetDto: UpDownPresetPersistentDto) = upDownPresetDto.let {
        UpDownPreset(
            metadata = toMetadata(upDownPresetDto.metadata),
            presets = toPresets(upDownPresetDto.presets)
        )
    }

    /**
     * Copies name, techLevel and version unchanged, with no validation or version conversion.
     */
    private fun toMetadata(metadataPersistentDto: MetadataPersistentDto) =
        metadataPersistentDto.let {
            Metadata(
                name = it.name,
                techLevel = it.techLevel,
                version = it.version
            )
        }

    /**
     * Rebuilds each slot as its own model type, Default, Down or Up, so the slot a payload was
     * stored in decides its type on the way back.
     */
    private fun toPresets(presets: PresetsPersistentDto) = presets.let {
        Presets(
            default = it.default?.let { preset ->
                Default(payload = preset.payload)
            },
            down = it.down?.let { preset ->
                Down(payload = preset.payload)
            },
            up = it.up?.let { preset ->
                Up(payload = preset.payload)
            }
        )
    }
}
