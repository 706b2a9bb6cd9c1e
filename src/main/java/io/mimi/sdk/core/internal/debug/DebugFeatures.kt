package io.mimi.sdk.core.internal.debug

import io.mimi.sdk.core.internal.analytics.AnalyticsEnvironment

/**
 * Debug and development features for MimiCore.
 * This is an internal configuration class and should not be used directly by external consumers.
 */
data class DebugFeatures(
    val analyticsEnvironment: AnalyticsEnvironment = AnalyticsEnvironment.PRODUCTION
)
