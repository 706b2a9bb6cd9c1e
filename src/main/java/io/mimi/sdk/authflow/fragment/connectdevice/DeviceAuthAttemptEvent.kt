/*
 * Models the device auth attempt event, with caller-given properties and a default name.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthAttemptEvent(
    override val eventName: String = "Device Auth Attempt",
    override val properties: Map<String, Any>
) : TrackingEvent
