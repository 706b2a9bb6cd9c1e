/*
 * An analytics event with a fixed default name; callers supply only the properties map unless they
 * override eventName.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupPhoneBlacklistedAppearEvent(
    override val eventName: String = "Test Setup Phone Blacklisted Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
