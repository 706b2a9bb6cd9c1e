/*
 * Name, tech level and version number carried by an UpDownPreset.
 */
package io.mimi.sdk.core.model.personalization.updown

data class Metadata(
        val name: String,
        val techLevel: Int,
        val version: Int
)
