/*
 * Analytics event for a failed headphones load, with a fixed default name and caller-supplied
 * properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupHeadphonesLoadFailureTrackingEvent(
    override val eventName: String = "Test Setup Headphones Load Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
