/*
 * Tracks input on the sign-up details step; the name is defaulted and the properties are required.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpDetailsInputTrackingEvent(
    override val eventName: String = "Sign Up Details Input",
    override val properties: Map<String, Any>
) : TrackingEvent
