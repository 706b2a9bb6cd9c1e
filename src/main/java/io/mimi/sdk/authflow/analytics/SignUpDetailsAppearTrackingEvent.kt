/*
 * Tracks the sign-up details step appearing; the event name defaults, and callers must provide the
 * properties.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpDetailsAppearTrackingEvent(
    override val eventName: String = "Sign Up Details Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
