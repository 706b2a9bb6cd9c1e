/*
 * Analytics event named "Device Authorize" by default, carrying caller-supplied properties.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthorizeTrackingEvent(
    override val eventName: String = "Device Authorize",
    override val properties: Map<String, Any>
) : TrackingEvent
