/*
 * Moshi-mapped features block holding the accountPortal settings from remote config.
 */
package io.mimi.sdk.core.api.config

import com.squareup.moshi.Json

internal data class FeatureConfigurationDto(
    @Json(name = "accountPortal") val accountPortal: AccountPortalConfigurationDto,
)
