/*
 * Analytics event for the environment prompt appearing; callers supply properties, the name has a
 * default.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupEnvironmentPromptAppearTrackingEvent(
    override val eventName: String = "Test Setup Environment Prompt Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
