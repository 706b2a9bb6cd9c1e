/*
 * Moshi reads "url" into a non-null field, so a missing url fails parsing.
 */
package io.mimi.sdk.core.api.config

import com.squareup.moshi.Json

internal data class AccountPortalConfigurationDto(
    @Json(name = "url") val url: String,
)
