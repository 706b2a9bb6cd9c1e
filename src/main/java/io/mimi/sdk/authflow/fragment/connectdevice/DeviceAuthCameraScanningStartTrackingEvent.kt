/*
 * Models the scanning start event, a TrackingStartEvent whose finish name defaults to the constant
 * that DeviceAuthScanningFinishTrackingEvent uses as its own name.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingStartEvent

internal data class DeviceAuthCameraScanningStartTrackingEvent(
    override val eventName: String = "Device Auth Scanning Start",
    override val properties: Map<String, Any>,
    override val finishEventName: String = DEVICE_AUTH_SCANNING_FINISH
) : TrackingStartEvent
