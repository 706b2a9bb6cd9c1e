/*
 * Models the scanner appear event; the caller supplies properties and may override the default
 * name.
 */
package io.mimi.sdk.authflow.fragment.connectdevice

import io.mimi.sdk.core.internal.analytics.TrackingEvent

internal data class DeviceAuthScannerAppearTrackingEvent(
    override val eventName: String = "Device Auth Scanner Appear",
    override val properties: Map<String, Any>
) : TrackingEvent
