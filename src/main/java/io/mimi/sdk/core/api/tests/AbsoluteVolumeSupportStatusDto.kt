/*
 * Absolute-volume support states, which Moshi maps to and from the snake_case strings in their
 * @Json names.
 */
package io.mimi.sdk.core.api.tests

import com.squareup.moshi.Json

enum class AbsoluteVolumeSupportStatusDto(private val status: String) {
    @Json(name = "supported") SUPPORTED("supported"),
    @Json(name = "not_supported") NOT_SUPPORTED("not_supported"),
    @Json(name = "unknown") UNKNOWN("unknown"),
}
