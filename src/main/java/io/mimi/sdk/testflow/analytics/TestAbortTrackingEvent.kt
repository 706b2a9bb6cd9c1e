/*
 * Tracking event recording a test abort; only the properties map lacks a default.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class TestAbortTrackingEvent(
    override val eventName: String = "Test Abort",
    override val properties: Map<String, Any>
) : TrackingEvent
