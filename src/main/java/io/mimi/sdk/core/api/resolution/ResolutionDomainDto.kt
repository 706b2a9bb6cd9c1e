package io.mimi.sdk.core.api.resolution

/**
 * This class represents an availability domain.
 *
 * @property url The URL.
 * @property ttl The Time to Live.
 */

internal data class ResolutionDomainDto(
    val url: String,
    val ttl: Long,
)
