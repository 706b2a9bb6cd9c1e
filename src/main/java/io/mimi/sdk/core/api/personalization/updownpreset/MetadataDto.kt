/*
 * Moshi-mapped metadata for an up/down preset payload; the name, tech level and version are all
 * required.
 */
package io.mimi.sdk.core.api.personalization.updownpreset

import com.squareup.moshi.Json

data class MetadataDto(
    @Json(name = "name") val name: String,
    @Json(name = "techLevel") val techLevel: Int,
    @Json(name = "version") val version: Int,
)
