/*
 * Models the scanning failure event, overriding both TrackingEvent members, with the name
 * optional.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthScanningFailureTrackingEvent(
    override val eventName: String = "Device Auth Scanning Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
