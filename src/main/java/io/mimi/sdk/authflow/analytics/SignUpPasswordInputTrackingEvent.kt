/*
 * Tracks password input during sign-up; only the properties map is needed, since the name has a
 * default.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpPasswordInputTrackingEvent(
    override val eventName: String = "Sign Up Password Input",
    override val properties: Map<String, Any>
) : TrackingEvent
