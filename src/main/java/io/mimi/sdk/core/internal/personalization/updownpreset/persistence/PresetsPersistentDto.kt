/*
 * Persisted form of the three preset slots; each slot defaults to null when absent.
 */
package io.mimi.sdk.core.internal.personalization.updownpreset.persistence

internal data class PresetsPersistentDto(
    val default: PresetPersistentDto? = null,
    val down: PresetPersistentDto? = null,
    val up: PresetPersistentDto? = null
)
