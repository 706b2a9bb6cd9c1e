package io.mimi.sdk.core.internal.api.resolution

import kotlin.time.Duration
import okhttp3.HttpUrl

/**
 * timeToLive is a Duration and is converted with inWholeMilliseconds,
 * so its unit is carried by the value.
 */
data class BaseUrl(val url: HttpUrl, val timeToLive: Duration)
