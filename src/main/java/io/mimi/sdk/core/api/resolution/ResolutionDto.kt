package io.mimi.sdk.core.api.resolution

import com.squareup.moshi.Json

/**
 * This class represents the available domains for an incoming user.
 *
 * @property availableDomains The new domains to use for incoming requests.
 */
internal data class ResolutionDto(
    @Json(name = "available_domains") val availableDomains: List<ResolutionDomainDto>,
)
