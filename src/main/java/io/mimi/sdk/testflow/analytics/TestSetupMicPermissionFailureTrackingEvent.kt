/*
 * An analytics event with a fixed default name; callers must pass properties, since that parameter
 * has no default.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupMicPermissionFailureTrackingEvent(
    override val eventName: String = "Test Setup Mic Permission Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
