/*
 * Extension functions that turn a PersonalizationDto into a Personalization; the outer one
 * delegates its preset to the inner one, which passes the payload through as is.
 */
package io.mimi.sdk.core.mapper.response

import io.mimi.sdk.core.api.personalization.PersonalizationDto
import io.mimi.sdk.core.model.personalization.Personalization

internal fun PersonalizationDto.toPersonalization() = Personalization(
    preset = preset.toPersonalizationPreset()
)

internal fun PersonalizationDto.PersonalizationPresetDto.toPersonalizationPreset(): Personalization.PersonalizationPreset {
    return Personalization.PersonalizationPreset(
        payload = payload
    )
}
