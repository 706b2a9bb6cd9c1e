/*
 * Profile user events: each data class gives its event name as a default constructor value, which
 * a caller could override, and takes its properties from the caller. The use cases pass maps built
 * by withProfileModuleProperties.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class UserVerifyTrackingEvent(
    override val eventName: String = "User Verify",
    override val properties: Map<String, Any>,
) : TrackingEvent

internal data class UserLogoutTrackingEvent(
    override val eventName: String = "User Logout",
    override val properties: Map<String, Any>,
) : TrackingEvent

internal data class UserYearEstimateTrackingEvent(
    override val eventName: String = "User Year Estimate",
    override val properties: Map<String, Any>,
) : TrackingEvent

internal data class UserSessionExpiredTrackingEvent(
    override val eventName: String = "User Session Expired",
    override val properties: Map<String, Any>,
) : TrackingEvent
