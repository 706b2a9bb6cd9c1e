package ai.fenbeno.hearable_duo_sdk.models

/**
 * Simplified device information for public API consumers.
 * Provides clean device metadata without internal implementation details.
 */
data class DeviceInfo(
    /** Unique identifier for the device vendor */
    val vendorId: Int,

    /** Specific device model identifier */
    val deviceId: Int,

    /** Hardware version number */
    val hardwareVersion: Int,

    /** Firmware version string */
    val firmwareVersion: String,

    /** Communication protocol version supported by the device */
    val protocolVersion: Int
)
