/*
 * Analytics event for the test environment being set; callers supply properties, the name has a
 * default.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupEnvironmentSetTrackingEvent(
    override val eventName: String = "Test Setup Environment Set",
    override val properties: Map<String, Any>
) : TrackingEvent
