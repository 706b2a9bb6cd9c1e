/*
 * Models the scanning finish event; its default name matches the start event's default
 * finishEventName.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthScanningFinishTrackingEvent(
    override val eventName: String = DEVICE_AUTH_SCANNING_FINISH,
    override val properties: Map<String, Any>
) : TrackingEvent
