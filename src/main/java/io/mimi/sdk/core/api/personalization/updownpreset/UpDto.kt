package io.mimi.sdk.core.api.personalization.updownpreset

import com.squareup.moshi.Json

internal data class UpDto(
    @Json(name = "payload") val payload: String?,
)
