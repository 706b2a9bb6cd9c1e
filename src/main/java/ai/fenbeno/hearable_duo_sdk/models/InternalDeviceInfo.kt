package ai.fenbeno.hearable_duo_sdk.models

import com.google.gson.annotations.SerializedName

/**
 * Detailed device information.
 * Contains comprehensive device metadata including MAC addresses.
 *
 * @property vendorId The unique identifier for the device vendor
 * @property deviceId The specific device model identifier
 * @property protocolVersion The communication protocol version supported
 * @property hwVersion The hardware version number
 * @property fwVersion The firmware version as a byte array
 * @property phoneMac The MAC address of the connected phone
 * @property earbrudsMac The MAC address of the connected earbuds
 * @property salt Salt bytes of the device
 */
data class InternalDeviceInfo(
    @SerializedName("vendor_id")
    val vendorId: Int,
    @SerializedName("device_id")
    val deviceId: Int,
    @SerializedName("protocol_version")
    val protocolVersion: Int,
    @SerializedName("hw_version")
    val hwVersion: Int,
    @SerializedName("fw_version")
    val fwVersion: ByteArray,
    @SerializedName("phone_mac")
    val phoneMac: String,
    @SerializedName("earbuds_mac")
    val earbrudsMac: String,
    val salt: ByteArray
) {
    /**
     * Both ByteArray fields (fwVersion, salt) are compared by content, not by reference, so two
     * instances built from the same received bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InternalDeviceInfo

        if (vendorId != other.vendorId) return false
        if (deviceId != other.deviceId) return false
        if (protocolVersion != other.protocolVersion) return false
        if (hwVersion != other.hwVersion) return false
        if (!fwVersion.contentEquals(other.fwVersion)) return false
        if (phoneMac != other.phoneMac) return false
        if (earbrudsMac != other.earbrudsMac) return false
        if (!salt.contentEquals(other.salt)) return false

        return true
    }

    /**
     * Every field that equals compares is mixed in here, with arrays hashed by content; leaving
     * one out would still be legal but would cause more collisions, and adding a field to equals
     * without adding it here is fine only in that direction.
     */
    override fun hashCode(): Int {
        var result = vendorId
        result = 31 * result + deviceId
        result = 31 * result + protocolVersion
        result = 31 * result + hwVersion
        result = 31 * result + fwVersion.contentHashCode()
        result = 31 * result + phoneMac.hashCode()
        result = 31 * result + earbrudsMac.hashCode()
        result = 31 * result + salt.contentHashCode()
        return result
    }

    /**
     * Converts internal device info to public device info format.
     * Strips sensitive data like MAC addresses and salt.
     *
     * @return DeviceInfo with appropriate fields for external consumption
     */
    fun toPublicDeviceInfo() = DeviceInfo(
        vendorId = vendorId,
        deviceId = deviceId,
        hardwareVersion = hwVersion,
        firmwareVersion = fwVersion.joinToString("") { "%02x".format(it) },
        protocolVersion = protocolVersion
    )
}
