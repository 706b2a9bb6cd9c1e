/*
 * Reads only the required "id" field of the audiogram response.
 */
package io.mimi.sdk.core.api.tests

import com.squareup.moshi.Json

data class TestAudiogramResponseDto(
    @Json(name = "id") val id: String,
)
