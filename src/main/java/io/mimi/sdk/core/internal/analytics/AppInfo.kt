package io.mimi.sdk.core.internal.analytics

/**
 * The host app that tracked events are attributed to.
 */
data class AppInfo(
    val appName: String,
    val packageName: String
)
