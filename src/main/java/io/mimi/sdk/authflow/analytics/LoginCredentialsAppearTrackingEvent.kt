/*
 * Analytics event for login credentials appearing; the caller supplies the properties and the name
 * has a default.
 */
package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class LoginCredentialsAppearTrackingEvent(
    override val eventName: String = "Login Credentials Appear",
    override val properties: Map<String, Any>,
) : TrackingEvent
