/*
 * Moshi-mapped presets block; each of default, down and up becomes null when missing from the
 * JSON.
 */
package io.mimi.sdk.core.api.personalization.updownpreset

import com.squareup.moshi.Json

data class PresetsDto(
    @Json(name = "default") val default: DefaultDto? = null,
    @Json(name = "down") val down: DownDto? = null,
    @Json(name = "up") val up: UpDto? = null,
)
