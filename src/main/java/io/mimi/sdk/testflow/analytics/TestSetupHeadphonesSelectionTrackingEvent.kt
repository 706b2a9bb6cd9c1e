/*
 * An analytics event whose default eventName is the same string
 * TestSetupHeadphonesSelectionAppearsTrackingEvent gives as its finishEventName.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupHeadphonesSelectionTrackingEvent(
    override val eventName: String = "Test Setup Headphones Selection",
    override val properties: Map<String, Any>
) : TrackingEvent
