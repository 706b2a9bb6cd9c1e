/*
 * An analytics event with a fixed default name; as a data class, instances with equal names and
 * properties compare equal.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupMicPermissionRequestTrackingEvent(
    override val eventName: String = "Test Setup Mic Permission Request",
    override val properties: Map<String, Any>
) : TrackingEvent
