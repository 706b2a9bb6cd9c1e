package io.mimi.sdk.core.api.users

import com.squareup.moshi.Json

/**
 * Only the fields that are set are sent (Moshi leaves out null values).
 */
internal data class UpdateUserRequestBody(
    @Json(name = "yearOfBirth") val yearOfBirth: Int? = null,
    @Json(name = "nickname") val nickname: String? = null,
)
