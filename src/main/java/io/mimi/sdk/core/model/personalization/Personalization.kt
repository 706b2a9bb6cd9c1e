/*
 * Wraps a personalization preset whose identity is the MD5 hash of its payload, so two presets
 * with identical payloads compare equal even when they are separate instances.
 */
package io.mimi.sdk.core.model.personalization

data class Personalization(
        val preset: PersonalizationPreset,
) {

        data class PersonalizationPreset(
                val payload: String,
        ) {
                // Presets are compared by the hash of their payload
                val id = payload.toPresetPayloadHash()
                override fun equals(other: Any?): Boolean = this.id == (other as? PersonalizationPreset)?.id
                /**
                 * Adds a constant 1369 to the id hash, so presets that are equal also hash
                 * equally.
                 */
                override fun hashCode(): Int = 37 * 37 + id.hashCode()
        }

        enum class Mode {
                SOCIO_DEMOGRAPHIC, PROFILE, NONE
        }
}
