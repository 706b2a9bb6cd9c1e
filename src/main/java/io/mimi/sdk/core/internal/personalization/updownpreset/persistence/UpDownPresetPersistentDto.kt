/*
 * Persisted pairing of preset metadata with its presets; both are required.
 */
package io.mimi.sdk.core.internal.personalization.updownpreset.persistence

internal data class UpDownPresetPersistentDto(
    val metadata: MetadataPersistentDto,
    val presets: PresetsPersistentDto
)
