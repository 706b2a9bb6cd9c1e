@file:JvmName("ResolutionApiClientKt")

package io.mimi.sdk.core.api.resolution

import io.mimi.sdk.core.internal.api.resolution.BaseUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Transforms the API model to our platform-level model.
 *
 * @return A new instance of [BaseUrl].
 */
internal fun ResolutionDto.toModel(): BaseUrl {
    val domains = availableDomains.map {
        // A negative TTL fails with IllegalArgumentException, for example -5.
        require(it.ttl >= 0L) { "TTL must be non-negative" }
        BaseUrl(
            url = it.url.toHttpUrl(),
            timeToLive = it.ttl.toDuration(DurationUnit.SECONDS)
        )
    }
    // Only the first domain is used, and first() throws on an empty list. Each domain is still
    // validated by the map above.
    return domains.first()
}
