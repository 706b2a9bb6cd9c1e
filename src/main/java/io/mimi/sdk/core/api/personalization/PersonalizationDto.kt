/*
 * Moshi model of the personalization response: a preset object whose payload field is read as a
 * string.
 */
package io.mimi.sdk.core.api.personalization

import com.squareup.moshi.Json

internal data class PersonalizationDto(
    @Json(name = "preset")
    val preset: PersonalizationPresetDto
) {
    data class PersonalizationPresetDto(
        @Json(name = "payload")
        val payload: String
    )
}
