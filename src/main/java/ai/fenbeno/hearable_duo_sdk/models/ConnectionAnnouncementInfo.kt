/*
 * Holds the protocol, vendor, device, hardware and firmware fields of a connection announcement,
 * which Gson maps to snake_case keys, and compares firmware bytes by content.
 */
package ai.fenbeno.hearable_duo_sdk.models

import com.google.gson.annotations.SerializedName

// Internal data class for the device info sent in a connection announcement
internal data class ConnectionAnnouncementInfo(
    @SerializedName("protocol_version")
    val protocolVersion: Int,
    @SerializedName("vendor_id")
    val vendorId: Int,
    @SerializedName("device_id")
    val deviceId: Int,
    @SerializedName("hw_version")
    val hwVersion: Int,
    @SerializedName("fw_version")
    val fwVersion: ByteArray
) {
    /**
     * A data class's generated equality would compare fwVersion by reference, so two announcements
     * with the same firmware bytes would differ; contentEquals compares the bytes one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConnectionAnnouncementInfo

        if (protocolVersion != other.protocolVersion) return false
        if (vendorId != other.vendorId) return false
        if (deviceId != other.deviceId) return false
        if (hwVersion != other.hwVersion) return false
        if (!fwVersion.contentEquals(other.fwVersion)) return false

        return true
    }

    /**
     * Matches equals: contentHashCode gives equal firmware bytes equal hashes, and each field is
     * folded in with the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = protocolVersion
        result = 31 * result + vendorId
        result = 31 * result + deviceId
        result = 31 * result + hwVersion
        result = 31 * result + fwVersion.contentHashCode()
        return result
    }
}
