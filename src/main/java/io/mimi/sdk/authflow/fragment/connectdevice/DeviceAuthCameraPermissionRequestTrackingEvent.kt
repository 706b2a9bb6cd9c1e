/*
 * Models the camera permission request event; callers pass properties, and the name defaults.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthCameraPermissionRequestTrackingEvent(
    override val eventName: String = "Device Auth Camera Permission Request",
    override val properties: Map<String, Any>
) : TrackingEvent
