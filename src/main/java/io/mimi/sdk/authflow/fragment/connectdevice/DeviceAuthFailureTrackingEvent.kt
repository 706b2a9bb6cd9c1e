/*
 * Models the device auth failure event, carrying caller-supplied properties under a default name.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthFailureTrackingEvent(
    override val eventName: String = "Device Auth Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
