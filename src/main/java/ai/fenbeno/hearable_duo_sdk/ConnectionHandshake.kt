package ai.fenbeno.hearable_duo_sdk

import ai.fenbeno.hearable_duo_sdk.models.ConnectionAnnouncementInfo
import ai.fenbeno.hearable_duo_sdk.models.InternalDeviceInfo
import android.bluetooth.BluetoothSocket
import com.fenbeno.hearable.PacketParser
import com.fenbeno.skybuds.SkybudsProcessor
import java.io.IOException

/**
 * Performs the full connection handshake:
 * Step 1: Receive and parse connection announcement
 * Step 2: Send connection request with retry
 * Step 3: Receive and parse connection response
 *
 * @param socket The connected Bluetooth socket
 * @param manager The FenbenoHearableImpl instance used to read and send packets
 * @return InternalDeviceInfo with all device information
 * @throws IOException on any handshake failure
 */
internal class ConnectionHandshake(
    private val socket: BluetoothSocket,
    private val manager: FenbenoHearableImpl
) {

    /**
     * Every failure, whether a missing packet, a wrong type, a parse error or a nonzero status,
     * surfaces as an IOException, so the caller needs only one catch.
     */
    suspend operator fun invoke(): InternalDeviceInfo {
        // Step 1: Receive connection announcement
        val inputStream = socket.inputStream!!
        // A null result from readPacket means no packet arrived, and the handshake stops before
        // any request is sent.
        val announcementBytes = manager.readPacket(inputStream)
            ?: throw IOException("Failed to receive announcement packet")

        // Framed packet fields: [0] packet type, [1] payload
        val protocolPacket = PacketParser.parseFramedPacket(announcementBytes)
        // A null parse result and a type byte other than the announcement type are both rejected,
        // so step 2 never runs on a non-announcement packet.
        if (protocolPacket == null || protocolPacket[0] as Byte != SkybudsProcessor.TYPE_ANNOUNCEMENT) {
            throw IOException("Invalid announcement packet")
        }

        val announcementInfo = SkybudsProcessor.parseConnectionAnnouncement(protocolPacket[1] as ByteArray)
            ?: throw IOException("Failed to parse announcement payload")
        // The four ints fill the first four constructor fields in order, so reordering them shifts
        // every version value.
        val announcementValues = announcementInfo[0] as IntArray
        val announcementData = announcementInfo[1] as ByteArray

        val announcement = ConnectionAnnouncementInfo(
            announcementValues[0],
            announcementValues[1],
            announcementValues[2],
            announcementValues[3],
            announcementData
        )

        // Step 2: Send connection request with retry
        val connectionRequest = SkybudsProcessor.createConnectionRequest()!!
        // Three and five are passed as counts and 500L as a delay in milliseconds; a null return
        // after all attempts becomes an IOException.
        val responseBytes = manager.sendWithRetry(
            socket, connectionRequest, 3, 5, 500L
        ) ?: throw IOException("Failed to receive connection response after retries")

        // Step 3: Parse connection response
        val responseInfo = SkybudsProcessor.parseConnectionResponse(responseBytes)
            ?: throw IOException("Failed to parse connection response")

        // Only 0x00 is accepted; any other status byte is reported as a signed value, so 0xFF
        // prints as -1.
        val status = (responseInfo[0] as ByteArray)[0]
        if (status != 0x00.toByte()) {
            throw IOException("Connection response status error: $status")
        }
        val confId = responseInfo[1] as ByteArray
        // The subject DLCI bytes hold two 6-byte addresses; copyOfRange throws if fewer than 12
        // bytes are present.
        val subjectDlci = responseInfo[2] as ByteArray

        return InternalDeviceInfo(
            announcement.vendorId,
            announcement.deviceId,
            announcement.protocolVersion,
            announcement.hwVersion,
            announcement.fwVersion,
            manager.toColonHex(subjectDlci.copyOfRange(0, 6)),
            manager.toColonHex(subjectDlci.copyOfRange(6, 12)),
            confId
        )
    }
}
