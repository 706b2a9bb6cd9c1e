/*
 * Analytics event for a headphones load, with a fixed default name and properties supplied by the
 * caller.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupHeadphonesLoadTrackingEvent(
    override val eventName: String = "Test Setup Headphones Load",
    override val properties: Map<String, Any>
) : TrackingEvent
