/*
 * Analytics event for the headphones check being set, with a fixed default name and
 * caller-supplied properties.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupHeadphonesCheckSetTrackingEvent(
    override val eventName: String = "Test Setup Headphones Check Set",
    override val properties: Map<String, Any>
) : TrackingEvent
