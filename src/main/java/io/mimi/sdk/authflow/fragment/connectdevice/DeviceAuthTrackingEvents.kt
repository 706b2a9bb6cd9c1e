package io.mimi.sdk.authflow.fragment.connectdevice

/** Name of the event that finishes device authorization scanning. */
internal const val DEVICE_AUTH_SCANNING_FINISH: String = "Device Auth Scanning Finish"
