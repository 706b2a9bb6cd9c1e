/*
 * Same shape as UpDto and DefaultDto: an optional "payload" string.
 */
package io.mimi.sdk.core.api.personalization.updownpreset

import com.squareup.moshi.Json

data class DownDto(
    @Json(name = "payload") val payload: String?,
)
