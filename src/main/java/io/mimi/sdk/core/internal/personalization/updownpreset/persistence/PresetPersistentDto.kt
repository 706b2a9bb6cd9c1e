/*
 * Holds one preset's payload for persistence; the payload may be null.
 */
package io.mimi.sdk.core.internal.personalization.updownpreset.persistence

internal data class PresetPersistentDto(
    val payload: String?
)
