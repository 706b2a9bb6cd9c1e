/*
 * Top-level remote configuration payload; Moshi reads only its features object.
 */
package io.mimi.sdk.core.api.config

import com.squareup.moshi.Json

internal data class RemoteConfigurationDto(
    @Json(name = "features") val features: FeatureConfigurationDto
)
