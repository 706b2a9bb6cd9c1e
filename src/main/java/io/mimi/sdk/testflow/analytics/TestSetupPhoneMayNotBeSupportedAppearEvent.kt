/*
 * An analytics event with a fixed default name; properties has no default, so every construction
 * must pass a map.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupPhoneMayNotBeSupportedAppearEvent(
    override val eventName: String = "Test Setup Phone May Not Be Supported Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
