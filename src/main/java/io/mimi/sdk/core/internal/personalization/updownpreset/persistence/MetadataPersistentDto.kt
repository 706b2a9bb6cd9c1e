/*
 * Persisted copy of preset metadata: name, tech level and version.
 */
package io.mimi.sdk.core.internal.personalization.updownpreset.persistence

internal data class MetadataPersistentDto(
    val name: String,
    val techLevel: Int,
    val version: Int
)
