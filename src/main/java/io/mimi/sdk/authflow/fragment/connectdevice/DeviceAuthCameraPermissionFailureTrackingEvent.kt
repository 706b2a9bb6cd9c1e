/*
 * Models the camera permission failure event as a data class of name and properties.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthCameraPermissionFailureTrackingEvent(
    override val eventName: String = "Device Auth Camera Permission Failure",
    override val properties: Map<String, Any>
) : TrackingEvent
