/*
 * Tracks the sign-up landing screen appearing; callers pass properties, while the event name has a
 * default.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpLandingAppearTrackingEvent(
    override val eventName: String = "Sign Up Landing Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
