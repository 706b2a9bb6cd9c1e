/*
 * Describes the sign-up consent screen appearing as a tracking event, with a default name and
 * caller-given properties.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class SignUpConsentAppearTrackingEvent(
    override val eventName: String = "Sign Up Consent Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
