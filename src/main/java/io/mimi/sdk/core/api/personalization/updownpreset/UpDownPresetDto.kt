/*
 * Top-level Moshi shape that pairs required metadata with the presets block.
 */
package io.mimi.sdk.core.api.personalization.updownpreset

import com.squareup.moshi.Json

data class UpDownPresetDto(
    @Json(name = "metadata") val metadata: MetadataDto,
    @Json(name = "presets") val presets: PresetsDto,
)
