/*
 * Represents the overall sign-up tracking event, with a default name and caller-supplied
 * properties.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpTrackingEvent(
    override val eventName: String = "Sign Up",
    override val properties: Map<String, Any>
) : TrackingEvent
