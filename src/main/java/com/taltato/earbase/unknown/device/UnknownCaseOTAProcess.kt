/*
 * Updates a device's firmware over a serial link. process() runs a fixed chain of request/reply
 * steps, then streams the image. Each step builds a small frame (an opcode byte, a four-byte
 * little-endian length, then the payload), sends it through the OTADevice given to setOTADevice,
 * and checks a byte of the reply; the first step that fails ends the update with false. The
 * breakpoint step sends stored random codes when the file's MD5 still matches, and the device's
 * reply picks how many 32768-byte chunks to skip. The image goes out as chunks of line packets,
 * each chunk ending in a CRC32 message, and progress is kept in a field read through
 * getSendProcess.
 */
package com.taltato.earbase.unknown.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.base.util.logD
import com.taltato.ear.twos.core.protocol.device.EarTwosManager
import com.taltato.ear.twos.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * A request goes out only after setOTADevice has supplied a device. Every sender returns null or
 * false while otaDevice is null, so calling process() before that fails at the first step.
 */
class UnknownCaseOTAProcess : OTAProcess() {

    companion object {
        private const val EIGHT_K = 8192
        private const val IMAGE_STEREO = 0
        private const val APPLY_IMG_SUCCESS = 1
        /**
         * Only its size (4) is read, to size the CRC input of the resume request; the bytes that
         * are actually sent come from breakMARKER.
         */
        private val BREAK_POINT_MARKER = byteArrayOf(1, 2, 3, 4)
        private const val BREAK_POINT_LENGTH = 44.toByte()
        private const val BREAK_POINT_SIZE = 49
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        private val breakMARKER = byteArrayOf(1, 2, 3, 4)
        private val GET_PROTOCOL_DATA = byteArrayOf(0, 0, 0, 1)
        /**
         * The lengthXX arrays are four-byte little-endian payload lengths, one per request opcode:
         * 4 for the marker-only or four-byte requests, 1 for single-byte payloads, 0 for the
         * random-ID request, 44 for the resume request (4 marker + 32 codes + 4 marker + 4 CRC)
         * and 12 for file info (4 marker + 8 bytes of size and CRC).
         */
        private val length92 = byteArrayOf(4.toByte(), 0, 0, 0)
        private val overMARKER = byteArrayOf(66, 69, 83, 84)
        private val length99 = byteArrayOf(4.toByte(), 0, 0, 0)
        private val length9d = byteArrayOf(1.toByte(), 0, 0, 0)
        private val length9b = byteArrayOf(0, 0, 0, 0)
        private val length8e = byteArrayOf(4.toByte(), 0, 0, 0)
        private val length8f = byteArrayOf(0x25.toByte(), 0, 0, 0)
        private val versionMARKER = byteArrayOf(66, 69, 83, 84)
        private val length90 = byteArrayOf(1.toByte(), 0, 0, 0)
        private val length8c = byteArrayOf(44.toByte(), 0, 0, 0)
        private val pointMARKER = byteArrayOf(66, 69, 83, 84)
        private val length80 = byteArrayOf(12.toByte(), 0, 0, 0)
        private val fileMARKER = byteArrayOf(66, 69, 83, 84)
        /**
         * Size of the block built by obtainOtaConfig: 88 bytes of length header and fields, plus a
         * 4-byte CRC32.
         */
        private const val CONFIG_LENGTH = 92

        private const val OTA_MESSAGE_MARKER_0 = 66.toByte()
        private const val OTA_MESSAGE_MARKER_1 = 69.toByte()
        private const val OTA_MESSAGE_MARKER_2 = 83.toByte()
        private const val OTA_MESSAGE_MARKER_3 = 84.toByte()
        private const val OTA_MESSAGE_LENGTH_0 = 8.toByte()
        private const val OTA_MESSAGE_LENGTH_1 = 0.toByte()

        private const val TYPE_CONNECT_STEREO = 0
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2

        private const val DELAY_COMMAND_TIME = 500L

        private const val INDEX_TYPE = 9
        private const val INDEX_VERSION = 10

        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256
        /**
         * Upper bound for the payload of one line packet. calculateBLESinglePacketLen clamps mtu -
         * 5 to this value, and getMtu treats any larger mtu as invalid.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660

        private const val CURRENT_VERSION_SIZE = 9

        private const val PROTOCOL_VERSION_SIZE = 9

        private const val GET_RANDOM_SIZE = 5

        private const val SET_USER_SIZE = 6

        private const val FILE_INFO_SIZE = 17
        private const val FILE_INFO_LENGTH = 12.toByte()

        /**
         * Index in a reply where the status byte is read; OTA_SUCCESS there means the step passed.
         */
        private const val RESPONSE_INDEX = 5
        private const val OTA_SUCCESS = 1

        private const val DEFAULT_MARKER_SIZE = 4

        private const val CRC32_UNIT = 256

        /**
         * Defines a flow operation used for sending OTA messages.
         */
        const val SEND_OTA_MESSAGE = 0x82.toByte()
        /**
         * Defines a flow operation constant for responses to OTA messages.
         */
        const val RESPONSE_OTA_MESSAGE = 0x83.toByte()
        /**
         * Defines a flow operation to send OTA line messages.
         */
        const val SEND_OTA_LINE = 0x85.toByte()
        /**
         * Defines a flow operation that represents the response for an over-the-air (OTA) line message.
         */
        const val RESPONSE_OTA_LINE = 0x8b.toByte()
        /**
         * Defines a flow operation to send the OTA end notification.
         */
        const val SEND_OTA_FINISH = 0x88.toByte()
        /**
         * Defines a flow operation that represents a response indicating the completion of an Over-The-Air (OTA) finish process.
         */
        const val RESPONSE_OTA_FINISH = 0x84.toByte()
        /**
         * Defines a constant flow operation that represents the sending of an OTA (Over-The-Air) configuration.
         */
        const val SEND_OTA_CONFIG = 0x86.toByte()
        /**
         * Defines a flow operation used to represent the response for an Over-The-Air (OTA) configuration update.
         */
        const val RESPONSE_OTA_CONFIG = 0x87.toByte()
        /**
         * Defines a flow operation for getting the random ID.
         */
        const val GET_RANDOM_ID = 0x9b.toByte()
        /**
         * Defines a flow constant indicating a response related to a random generation.
         */
        const val RESPONSE_RANDOM_ID = 0x9c.toByte()
        /**
         * Defines a flow operation code representing the setting of the OTA user flow.
         */
        const val SET_OTA_USER = 0x97.toByte()
        /**
         * Defines a flow represents an operation for the response of OTA user.
         */
        const val RESPONSE_OTA_USER = 0x98.toByte()
        /**
         * Defines a flow operation for getting the protocol version.
         */
        const val GET_PROTOCOL_VERSION = 0x99.toByte()
        /**
         * Defines a constant flow type for responses related to protocol version requests.
         */
        const val RESPONSE_PROTOCOL_VERSION = 0x9a.toByte()
        /**
         * Defines a flow constant for setting the upgrade type.
         */
        const val SET_UPGRADE_TYPE = 0x9d.toByte()
        /**
         * Defines a flow type for responding to upgrade type requests.
         */
        const val RESPONSE_UPGRADE_TYPE = 0x9e.toByte()
        /**
         * Defines a flow identifier for retrieving the current version.
         */
        const val GET_CURRENT_VERSION = 0x8e.toByte()
        /**
         * Defines a constant flow for responding to the current version request.
         */
        const val RESPONSE_CURRENT_VERSION = 0x8f.toByte()
        /**
         * Defines a flow operation for applying an image in the OTA process.
         */
        const val APPLY_IMG = 0x90.toByte()
        /**
         * Defines a constant flow operation for the response of applying an image.
         */
        const val RESPONSE_APPLY_IMG = 0x91.toByte()
        /**
         * Defines a flow operation related to resuming Over-the-Air (OTA) updates.
         */
        const val RESUME_OTA = 0x8c.toByte()
        /**
         * Defines a flow type for the response of an Over-The-Air (OTA) resume operation.
         */
        const val RESPONSE_RESUME_OTA = 0x8d.toByte()
        /**
         * Defines a flow operation constant that represents an action to send file information.
         */
        const val SEND_FILE_INFO = 0x80.toByte()
        /**
         * Defines a constant flow operation for the response of sending file information.
         */
        const val RESPONSE_FILE_INFO = 0x81.toByte()
        /**
         * Defines a flow operation related to an overwriting confirmation during OTA (Over-The-Air) updates.
         */
        const val OVERWRITING_CONFIRM = 0x92.toByte()
        /**
         * Defines a flow operation type that represents the response to an overwriting confirmation.
         */
        const val RESPONSE_OVERWRITING_CONFIRM = 0x93.toByte()

        private const val ONE_PERCENT_BYTES_SIZE = 4096
        private const val LEFT_8 = 8
        private const val LEFT_16 = 16
        private const val LEFT_24 = 24
        private const val LEFT_FF = 0xff
        private const val PROGRESS_SIZE = 100
        private const val DATA_INDEX_ZERO = 0
        private const val DATA_INDEX_ONE = 1
        private const val DATA_INDEX_TWO = 2
        private const val DATA_INDEX_THREE = 3
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24


        /**
         * Used when the reported mtu is not in 1..660; it yields line packets with 661 - 5 = 656
         * bytes of payload.
         */
        private const val DEFAULT_MTU_SPP = 661
    }

    /**
     * isCaseUpdate comes from OTAProcess. While it stays true, the branch taken in startOTASend
     * depends only on otaDevice.isFlutter.
     */
    init {
        isCaseUpdate = true
    }
    /**
     * Null until setOTADevice is called. Every sync sender checks it and returns null, and the
     * send-only steps skip the write without error.
     */
    private var otaDevice: OTADevice? = null
    /**
     * Percentage last stored by updateProgress. startOta writes it before the first chunk and
     * after each chunk, and startOTASend sets it to 100 on success.
     */
    private var progress: Int = 0

    /**
     * Returns a fixed SPP service UUID; it does not depend on the connected device.
     */
    override fun getSppUUID(): UUID {
        return UUID.fromString("66666666-6666-6666-6666-666666666666")
    }

    /**
     * The steps run strictly in this order, and any false or null result returns false before any
     * image data is sent. The resume position from checkBreakPoint and the reply from
     * checkFileInfo are both passed on to startOTASend.
     */
    override suspend fun process(): Boolean {
        val protocolVersion = getOTAProtocolVersion()
        if (!protocolVersion) {
            return false
        }
        val user = setOTAUser()
        if (!user) {
            return false
        }
        val currentVersion = checkVersion()
        if (!currentVersion) {
            return false
        }
        val upgradeType = setUpgradeType()
        if (!upgradeType) {
            return false
        }
        val randomID = getRandomID()
        if (!randomID) {
            return false
        }
        val imgResult = applyImg()
        if (!imgResult) {
            return false
        }
        val breakPointResult = checkBreakPoint()
        if (breakPointResult == null) {
            return false
        }
        val fileInfo = checkFileInfo()
        if (fileInfo == null) {
            return false
        }
        val otaConfigResult = checkOTAConfig()
        if (!otaConfigResult) {
            return false
        }
        return startOTASend(fileInfo, breakPointResult)
    }

    override fun getSendProcess(): Int {
        "getSendProcess $progress".logD()
        return progress
    }

    /**
     * Passed to startOta as its progress callback. It logs the previous value before storing the
     * new one.
     */
    fun updateProgress(progress: Int) {
        "updateProgress ${this.progress}".logD()
        this.progress = progress
    }

    /**
     * The mtu comes from the file-info reply and the resume position from the breakpoint reply.
     * leftStartCount counts whole 32768-byte chunks to skip. For example, a position of 70000
     * gives 70000 / 32768 = 2, so chunks 0 and 1 are not resent and the partly sent third chunk is
     * sent again from its start.
     */
    private suspend fun startOTASend(fileInfo: SendFileInfoResult, segment: Int): Boolean {
        val buildCreateFileProfile = createFileNewProfile(fileInfo.mtu)
        if (buildCreateFileProfile == null) {
            return false
        }
        val otaData = buildCreateFileProfile.second
        val imageUnit = buildCreateFileProfile.first
        // An empty chunk list comes from a zero-length image file. createFileNewProfile returns
        // either null or 32768 as the unit, so the zero check only guards the division below.
        if (otaData.isEmpty() || imageUnit == 0) {
            return false
        }
        val leftStartCount = segment / imageUnit
        "otaData start. startCount:$leftStartCount($segment/$imageUnit)".logD()
        // A null result, from a packet that failed for good or from a missing finish reply, does
        // not equal OTA_SUCCESS and takes the failure branch.
        val otaResult = startOta(otaData, leftStartCount, ::updateProgress)
        "OTA_Progress startOTASend otaResult:$otaResult".logD()
        // On the isFlutter path, success is not reported through onSuccess. Instead the final
        // result waits for the device's own case progress in waitFlutterCaseUpdate. The
        // overwriting confirmation is sent after success on both paths, and its reply does not
        // change the result.
        if (isCaseUpdate && otaDevice?.isFlutter == true) {
            if (otaResult == OTA_SUCCESS) {
                updateProgress(PROGRESS_SIZE)
                otaDevice?.updateProcess()
                overwritingConfirm()
                "OTA_Progress startOTASend 100".logD()
                return waitFlutterCaseUpdate()
            } else {
                otaDevice?.onFail()
                "OTA_Progress startOTASend onFail".logD()
                return false
            }
        } else {
            if (otaResult == OTA_SUCCESS) {
                updateProgress(PROGRESS_SIZE)
                otaDevice?.onSuccess()
                overwritingConfirm()
                return true
            } else {
                otaDevice?.onFail()
                return false
            }
        }
    }

    /**
     * Polls otaDevice every 150 ms until isFail turns true or caseProgress reaches 100, then
     * returns true unless isFail is true. With no device set, the loop is skipped and the result
     * is true, because null != true.
     */
    private suspend fun waitFlutterCaseUpdate(): Boolean {
        // Poll until the case update fails or reaches 100%
        if (otaDevice?.isFail == false && otaDevice?.caseProgress != 100) {
            delay(150L)
            "OTA_Progress waitFlutterCaseUpdate delay 150L".logD()
            while (otaDevice?.isFail == false && otaDevice?.caseProgress != 100) {
                delay(150L)
                "OTA_Progress waitFlutterCaseUpdate delay 150L".logD()
            }
        }
        "OTA_Progress waitFlutterCaseUpdate isFail:${otaDevice?.isFail}".logD()
        return otaDevice?.isFail != true
    }

    /**
     * Sends chunks from startCount to the end. Each chunk is resent whole while sendRetryData
     * returns a positive retry count, and a null from it stops the update with null. After the
     * last chunk, the finish frame (opcode plus a zero length) is sent, and the byte at
     * RESPONSE_INDEX of its reply is returned, or null if there is no reply.
     */
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (result: Int) -> Unit
    ): Int? {
        "startOta startCount:$startCount".logD()
        action(startCount)
        for (i in startCount until data.size) {
            "startOta $i/${data.size}".logD()
            val list = data[i]
            var result: Int? = sendRetryData(list, 0, i)
            while (result != null && result > 0) {
                result = sendRetryData(list, result, i)
            }
            if (result == null) {
                return result
            }
            // Reports the share of chunks done before this one. With 4 chunks it reports 0, 25, 50
            // and 75 after chunks 0 to 3; the value 100 is set only by startOTASend.
            action(i * 100 / data.size)
            // post update
            otaDevice?.updateProcess()
        }
        val otaFinishResult = otaDevice?.syncSend(
            RESPONSE_OTA_FINISH, byteArrayOf(
                SEND_OTA_FINISH, 0, 0, 0, 0
            )
        )
        return otaFinishResult?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Sends one chunk's packets in order. A failed line packet stops at once with null. A failed
     * CRC message, which is always the chunk's last packet, asks for the whole chunk to be resent
     * by returning retryCount + 1 while retryCount is at most 2. So a chunk is tried at most four
     * times (counts 0 to 3) before null is returned. Returns 0 when every packet succeeded, which
     * ends the caller's retry loop.
     */
    private suspend fun sendRetryData(
        list: List<ByteArray>,
        retryCount: Int,
        i: Int
    ): Int? {
        for (index in list.indices) {
            val result = syncSendOta(list[index])
            if (list[index][0] == SEND_OTA_MESSAGE) {
                if (!result && retryCount <= 2) {
                    return retryCount + 1
                } else if (!result && retryCount > 2) {
                    return null
                }
            } else {
                if (!result) {
                    return null
                }
            }
        }
        return 0
    }

    /**
     * Picks the expected reply opcode from the frame's first byte. A CRC message passes only if
     * its reply holds OTA_SUCCESS at RESPONSE_INDEX. A line packet passes on any reply that is
     * exactly 5 bytes long; no status byte is checked. A frame with any other first byte, or an
     * empty frame, fails.
     */
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        val start = data.getOrNull(DATA_INDEX_ZERO)
        when (start) {
            SEND_OTA_MESSAGE -> {
                val device = otaDevice ?: return false
                val message = device.syncSend(RESPONSE_OTA_MESSAGE, data)
                return message?.getIntOrNull(RESPONSE_INDEX) == OTA_SUCCESS
            }

            SEND_OTA_LINE -> {
                val device = otaDevice ?: return false
                val result = device.syncSend(RESPONSE_OTA_LINE, data)
                return result != null && result.size == RESPONSE_INDEX
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Returns the reply status, or 0 when there is no device or no reply; the callers ignore this
     * value.
     */
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val port = otaDevice ?: return null
        val response = port.syncSend(RESPONSE_OVERWRITING_CONFIRM, overWriting())
        return response?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * 9-byte frame: the opcode, a little-endian length of 4, then the 4-byte marker as payload.
     */
    private fun overWriting(): ByteArray {
        val overWritingBuffer = ByteBuffer.allocate(9)
        overWritingBuffer.put(OVERWRITING_CONFIRM).put(length92).put(overMARKER)
        return overWritingBuffer.array()
    }

    /**
     * Splits the firmware into 32 KB chunks of line packets, each chunk followed by a CRC32 message.
     */
    private fun createFileNewProfile(mtu: Int): Pair<Int, List<List<ByteArray>>>? {
        val moduleFileData = OTAFileHelper.getEar2FileData()
        if (moduleFileData == null) {
            return null
        }
        val dataSize = moduleFileData.size
        // Payload size per line packet. An mtu of 661, or an invalid one, gives 656 bytes; an
        // image shorter than mtu - 5 becomes a single packet of its own size.
        val packageSize = calculateBLESinglePacketLen(dataSize, getMtu(mtu))
        val packNum = (dataSize + packageSize - 1) / packageSize
        // Number of 32768-byte chunks, rounded up. A 100000-byte image gives 4 chunks, and the
        // last one holds 100000 - 3 * 32768 = 1696 bytes.
        val forSize = (dataSize + 32768 - 1) / 32768
        var sizeOffset = 0
        val otaDatas = ArrayList<List<ByteArray>>()
        for (i in 0 until forSize) {
            if (packageSize == 0) {
                NTLog.e(">>")
            }
            // Packets per full chunk, rounded up: with 656-byte packets, (32768 + 655) / 656 = 50.
            // The last chunk recomputes this from its own size, so 1696 bytes gives 3 packets.
            var forSizePack = (32768 + packageSize - 1) / packageSize
            var packageOffset = 0
            var packageCountPiece = 0
            if (forSize - 1 == i) {
                packageCountPiece = dataSize - sizeOffset
                forSizePack = (packageCountPiece + packageSize - 1) / packageSize
            } else {
                packageCountPiece = 32768
            }
            val oneList = ArrayList<ByteArray>()
            otaDatas.add(oneList)
            for (j in 0 until forSizePack) {
                // The final packet of a chunk carries the remainder: 32768 % 656 = 624 bytes for a
                // full chunk and 1696 % 656 = 384 for the last chunk. A remainder of 0 means the
                // chunk divides evenly, so its last packet is a full one.
                val pack = if (j == forSizePack - 1) {
                    var value = packageCountPiece % packageSize
                    if (value == 0) {
                        value = packageSize
                    }
                    value
                } else {
                    packageSize
                }
                // Line packet layout: SEND_OTA_LINE, a 4-byte little-endian payload length, then
                // the payload. The payload is copied from sizeOffset, which keeps counting across
                // all chunks.
                val packByte = ByteArray(pack + 1 + DEFAULT_MARKER_SIZE)
                packByte[DATA_INDEX_ZERO] = SEND_OTA_LINE
                val sizeBytes = intToBytesLittle(pack)
                System.arraycopy(sizeBytes, 0, packByte, 1, DEFAULT_MARKER_SIZE)
                System.arraycopy(moduleFileData, sizeOffset, packByte, 5, pack)
                oneList.add(packByte)
                sizeOffset += pack
                packageOffset += pack
            }
            // sizeOffset - packageOffset is the chunk's first byte, so the CRC covers exactly this
            // chunk's bytes. The CRC message is appended last, where a failure in sendRetryData
            // causes the whole chunk to be resent.
            val crc32 = Utils.obtainCrc32(
                moduleFileData, sizeOffset - packageOffset, packageCountPiece
            )
            val crc32MessageBytes = obtainOTAMessage(crc32)
            oneList.add(crc32MessageBytes)
        }
        // The first value is the unit that startOTASend divides the resume position by, and it has
        // to match the 32768 used for chunking above.
        return Pair(32768, otaDatas)
    }

    /**
     * Little-endian order: 656 (0x290) becomes 0x90, 0x02, 0x00, 0x00.
     */
    private fun intToBytesLittle(value: Int): ByteArray {
        val byteArray = ByteArray(DEFAULT_MARKER_SIZE)
        byteArray[3] = (value shr 24 and 0xFF).toByte()
        byteArray[2] = (value shr 16 and 0xFF).toByte()
        byteArray[1] = (value shr 8 and 0xFF).toByte()
        byteArray[0] = (value and 0xFF).toByte()
        return byteArray
    }

    /**
     * 13-byte frame: the opcode, a length of 8 as four little-endian bytes, the 4-byte marker,
     * then the low 32 bits of crc32 in little-endian order. Any higher bits of the Long are
     * dropped by toByte().
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        val writeBuffer = ByteBuffer.allocate(OTA_MESSAGE_LENGTH_0 + 5)
        writeBuffer.put(SEND_OTA_MESSAGE).put(OTA_MESSAGE_LENGTH_0)
            .put(OTA_MESSAGE_LENGTH_1).put(OTA_MESSAGE_LENGTH_1).put(OTA_MESSAGE_LENGTH_1)
            .put(OTA_MESSAGE_MARKER_0).put(OTA_MESSAGE_MARKER_1).put(OTA_MESSAGE_MARKER_2)
            .put(OTA_MESSAGE_MARKER_3).put(crc32.toByte())
            .put((crc32 shr LEFT_8).toByte()).put((crc32 shr LEFT_16).toByte())
            .put((crc32 shr LEFT_24).toByte())
        return writeBuffer.array()
    }

    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var result = imageSize / PROGRESS_SIZE
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            result = imageSize
        } else {
            val offset =
                if (result < BLE_SINGLE_PACKE_MAC_BYTES) BLE_SINGLE_PACKE_MAC_BYTES - result else BLE_SINGLE_PACKE_MAC_BYTES - (result % BLE_SINGLE_PACKE_MAC_BYTES)
            if (offset != 0) {
                result += offset
            }
        }
        if (result < ONE_PERCENT_BYTES_SIZE) {
            result = ONE_PERCENT_BYTES_SIZE
        }
        val count = (imageSize + result - 1) / result
        return result
    }

    /**
     * Passes on any value read at index 1 of the reply; the version number itself is not checked.
     */
    private suspend fun getOTAProtocolVersion(): Boolean {
        val version = getProtocolVersion()
        return version != null
    }

    /**
     * Passes only when the reply's status at RESPONSE_INDEX equals OTA_SUCCESS.
     */
    private suspend fun setOTAUser(): Boolean {
        val protocolUser = setUser()
        return protocolUser == OTA_SUCCESS
    }

    /**
     * Always passes, because setUpgrade returns 1 whatever happens; getRandomID below behaves the
     * same way with getRandom.
     */
    private suspend fun setUpgradeType(): Boolean {
        val upgrade = setUpgrade()
        return upgrade != null
    }

    private suspend fun getRandomID(): Boolean {
        val random = getRandom()
        return random != null
    }

    /**
     * Any parsed firmware version passes. The version is logged but not compared with the new
     * image.
     */
    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        "checkVersion version:$version".logD()
        return version != null
    }

    private suspend fun applyImg(): Boolean {
        val imgType = applyImg(IMAGE_STEREO)
        "applyImg result:$imgType".logD()
        return imgType == OTA_SUCCESS
    }

    /**
     * Looks up the stored resume record for this device address, using an empty string when no
     * device is set. The record's 32 codes are sent only when its MD5 equals the MD5 of the
     * current file; otherwise the codes are sent as zeros. After any reply, the record is
     * overwritten with the current MD5 and the codes the device returned. The re-read record is
     * only logged. Returns the device's resume position, or null if there is no reply.
     */
    private suspend fun checkBreakPoint(): Int? {
        val deviceAddress = otaDevice?.address ?: ""
        val resume = EarTwosManager.getOTAFirmware(deviceAddress)
        val md5 = obtainMd5()
        "checkBreakPoint resume  md5:$md5   resume.md5:${resume?.fileMD5}".logD()
        val codesBytes = if (resume?.fileMD5 == md5) {
            resume.codesBytes
        } else {
            null
        }
        "checkBreakPoint resume:$resume md5:$md5 codes:${codesBytes?.contentToHexString()}".logD()
        val resumeOtaResult = sendBreakPointCheckReq(codesBytes)
        "checkBreakPoint resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}".logD()
        if (resumeOtaResult != null) {
            EarTwosManager.updateOTAFirmware(deviceAddress, md5, resumeOtaResult.random)
            val updateItem = EarTwosManager.getOTAFirmware(deviceAddress)
            val md5Find = updateItem?.fileMD5
            "checkBreakPoint resume  updateItem:$updateItem,md5:$md5Find".logD()
        }
        return resumeOtaResult?.result
    }

    override fun setOTADevice(device: OTADevice) {
        otaDevice = device
    }

    /**
     * Fails if the firmware file is missing. Otherwise it passes only when the reply's value at
     * index 1 equals 1; DATA_INDEX_ONE is used here as that value.
     */
    private suspend fun checkOTAConfig(): Boolean {
        val config = obtainOtaConfig()
        if (config == null) {
            "checkOTAConfig otaConfig is null".logD()
            return false
        }
        val appResult = sendOtaConfig(config)
        "checkOTAConfig sendOtaConfigResult:$appResult".logD()
        return appResult == DATA_INDEX_ONE
    }

    /**
     * 9-byte request: the opcode, a length of 4, then GET_PROTOCOL_DATA.
     */
    private suspend fun getProtocolVersion(): Int? {
        val writeBuffer = ByteBuffer.allocate(PROTOCOL_VERSION_SIZE)
        writeBuffer.put(GET_PROTOCOL_VERSION).put(length99).put(GET_PROTOCOL_DATA)
        val device = otaDevice ?: return null
        val protocolResult = device.syncSend(RESPONSE_PROTOCOL_VERSION, writeBuffer.array())
        return protocolResult?.getIntOrNull(DATA_INDEX_ONE)
    }

    /**
     * 6-byte request: the opcode, a length of 1, and a single payload byte of 3.
     */
    private suspend fun setUser(): Int? {
        val writeBuffer = ByteBuffer.allocate(SET_USER_SIZE)
        writeBuffer.put(SET_OTA_USER).put(length9d).put(3.toByte())
        val device = otaDevice ?: return null
        val result = device.syncSend(RESPONSE_OTA_USER, writeBuffer.array())
        return result?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Sent with send rather than syncSend, so no reply is awaited. The fixed 500 ms delay spaces
     * it from the next command, and 1 is returned even when no device is set.
     */
    private suspend fun setUpgrade(): Int? {
        val writeBuffer = ByteBuffer.allocate(6)
        writeBuffer.put(SET_UPGRADE_TYPE).put(length9d)
            .put(1.toByte())
        val data = writeBuffer.array()
        otaDevice?.send(data, data)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    /**
     * Same send-and-wait pattern as setUpgrade, with a zero-length payload. No random ID is read
     * from any reply here.
     */
    private suspend fun getRandom(): Int? {
        val writeBuffer = ByteBuffer.allocate(GET_RANDOM_SIZE)
        writeBuffer.put(GET_RANDOM_ID).put(length9b)
        val data = writeBuffer.array()
        otaDevice?.send(data, data)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    /**
     * Accepts a reply only if it starts with RESPONSE_CURRENT_VERSION and its byte at INDEX_TYPE
     * is 0. The bytes from INDEX_VERSION to the end are handed to BaseFirmwareVersion.create; any
     * other type byte, or no reply, gives null.
     */
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val current = currentVersion()
        val device = otaDevice ?: return null
        val currentVersion = device.syncSend(RESPONSE_CURRENT_VERSION, current)
        if (currentVersion != null && currentVersion.startWith(byteArrayOf(RESPONSE_CURRENT_VERSION))) {
            val versionType =
                currentVersion.getIntOrNull(INDEX_TYPE)
            if (versionType == 0) {
                val versionData = currentVersion.copyOfRange(
                    INDEX_VERSION,
                    currentVersion.size
                )
                return BaseFirmwareVersion.create(versionData)
            } else {
                return null
            }
        }
        return null
    }

    /**
     * 9-byte request: the opcode, a length of 4, and the 4-byte marker as payload.
     */
    private fun currentVersion(): ByteArray {
        val currentVersionBuffer = ByteBuffer.allocate(CURRENT_VERSION_SIZE)
        currentVersionBuffer.put(GET_CURRENT_VERSION).put(length8e).put(versionMARKER)
        return currentVersionBuffer.array()
    }

    /**
     * 6-byte request carrying imgType as its single payload byte; applyImg() only ever passes
     * IMAGE_STEREO.
     */
    private suspend fun applyImg(imgType: Int): Int? {
        val applyImgBuffer = ByteBuffer.allocate(SET_USER_SIZE)
        applyImgBuffer.put(APPLY_IMG).put(length90).put(imgType.toByte())
        val device = otaDevice ?: return null
        val applyImgResult = device.syncSend(RESPONSE_APPLY_IMG, applyImgBuffer.array())
        return applyImgResult?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Upper-case hex MD5 of the whole firmware file, 32 characters long. A missing file is hashed
     * as zero bytes rather than causing a failure.
     */
    private fun obtainMd5(): String {
        val data = OTAFileHelper.getFileData(null) ?: ByteArray(0)
        val md5Instance = MessageDigest.getInstance("MD5")
        val digest = md5Instance.digest(data)
        return digest.joinToString("") { String.format("%02X", it) }
    }

    /**
     * 49-byte request: the opcode and a length of 44 (bytes 0 to 4), the 4-byte marker, 32 random
     * codes padded with zeros when the input is missing or short, the 4-byte trailing marker, then
     * the CRC.
     */
    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        val breakBuffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
        breakBuffer.put(RESUME_OTA).put(length8c).put(pointMARKER)
        for (index in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            breakBuffer.put(randomCodes?.getOrNull(index) ?: 0)
        }
        breakBuffer.put(breakMARKER)
        // CRC32 over the random codes and the trailing marker
        breakBuffer.rewind()
        // Position 9 skips the opcode, the length and the leading marker. The 36 bytes read from
        // there are the codes plus the trailing marker, and after the read the buffer sits at 45,
        // where the CRC bytes are written.
        breakBuffer.position(9)
        val crcInput =
            ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)
        breakBuffer.get(crcInput)
        val crc = Utils.obtainCrc32(crcInput)
        breakBuffer.put(crc.toByteArray())
        breakBuffer.rewind()
        val device = otaDevice ?: return null
        val breakResponse = device.syncSend(RESPONSE_RESUME_OTA, breakBuffer.array())
        if (breakResponse != null) {
            "sendBreakPointCheckReq resume response:${breakResponse.contentToHexString()}".logD()
            // The result is read from reply bytes 5 to 9 and the new codes from bytes 9 to 41.
            // copyOfRange throws if the reply is shorter than 41 bytes.
            return ResumeOtaResult(
                breakResponse.toInt(RESPONSE_INDEX, INDEX_TYPE),
                breakResponse.copyOfRange(
                    INDEX_TYPE,
                    INDEX_TYPE + BREAK_POINT_RANDOM_CODE_SIZE
                )
            )
        }
        return null
    }

    /**
     * Sends the size and CRC32 of the same image that createFileNewProfile later splits, and
     * returns the parsed reply; its mtu sets the size of the line packets.
     */
    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileCrc32 = obtainFileCrc32()
        if (fileCrc32 == null) {
            "checkFileInfo fileInfo is null".logD()
            return null
        } else {
            "fileInfo:${fileCrc32.first}  ${fileCrc32.second}".logD()
        }
        val fileData = sendFileInfo(fileCrc32.first, fileCrc32.second)
        NTLog.d("")
        "checkFileInfo sendFileInfoResult:$fileData".logD()
        return fileData
    }

    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val data = OTAFileHelper.getEar2FileData()
        if (data == null) {
            return null
        }
        val dataCrc32 = Utils.obtainCrc32(data)
        return Pair(data.size.toLong(), dataCrc32)

    }

    private suspend fun sendFileInfo(size: Long, crc: Long): SendFileInfoResult? {
        "sendFileInfo sendFileInfo $size $crc".logD()
        // 17-byte request: the opcode, a length of 12, the 4-byte marker, then the size and CRC.
        // The reply's values at offsets 9, 11 and 13 become the three fields of
        // SendFileInfoResult.
        val writeBuffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        writeBuffer.put(SEND_FILE_INFO).put(length80).put(fileMARKER)
        writeBuffer.put(size.toByteArray()).put(crc.toByteArray())
        writeBuffer.rewind()
        val device = otaDevice ?: return null
        val sendFileInfoResult = device.syncSend(RESPONSE_FILE_INFO, writeBuffer.array())
        if (sendFileInfoResult != null) {
            return SendFileInfoResult(
                sendFileInfoResult.toInt(9),
                sendFileInfoResult.toInt(11),
                sendFileInfoResult.toInt(13)
            )
        }
        return null
    }

    /**
     * Builds the OTA config block: an 88-byte length header, three bytes taken from the
     * end of the firmware file, and a trailing CRC32 of the first 88 bytes.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val data = OTAFileHelper.getFileData(null)
        if (data == null) {
            return null
        }
        // Byte 7 and bytes 9 to 87 stay zero from the array's initialisation, so only bytes 0 to 6
        // carry data before the CRC.
        val configBuffer = ByteArray(CONFIG_LENGTH)
        val size = data.size
        // A file shorter than 4 bytes makes this index negative, and the read below throws.
        val productFlagIndex = size - DEFAULT_MARKER_SIZE
        "obtainOtaConfig dataSize:$size $productFlagIndex".logD()
        val productFlag = data[productFlagIndex]
        val hideItem2 = data[size - DATA_INDEX_THREE]
        val hideItem1 = data[size - DATA_INDEX_TWO]
        // Bytes 0 to 3 hold 88 in little-endian order: 0x58, 0, 0, 0.
        configBuffer[DATA_INDEX_ZERO] = (CONFIG_LENGTH - 4).toByte()
        configBuffer[DATA_INDEX_ONE] = ((CONFIG_LENGTH - 4) shr LEFT_8).toByte()
        configBuffer[DATA_INDEX_TWO] = ((CONFIG_LENGTH - 4) shr LEFT_16).toByte()
        configBuffer[DATA_INDEX_THREE] = ((CONFIG_LENGTH - 4) shr LEFT_24).toByte()
        configBuffer[4] = productFlag
        configBuffer[5] = hideItem2
        configBuffer[6] = hideItem1
        configBuffer[8] = 0
        // The CRC covers bytes 0 to 87 and is stored little-endian in bytes 88 to 91, the last
        // four of the block.
        val crc32 = Utils.obtainCrc32(configBuffer, 0, CONFIG_LENGTH - 4)
        configBuffer[84 + 4] = crc32.toByte()
        configBuffer[85 + 4] = (crc32 shr 8).toByte()
        configBuffer[86 + 4] = (crc32 shr 16).toByte()
        configBuffer[87 + 4] = (crc32 shr 24).toByte()
        return configBuffer
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        "sendOtaConfig  ${data.contentToHexString()}".logD()
        // Frame: the opcode, a length whose low byte is data.size (92 for the config block) and
        // whose other three bytes stay zero, then the data, for 97 bytes in all. Only the low
        // length byte is set, so it holds sizes up to 255.
        val otaConfigBuffer = ByteBuffer.allocate(data.size + 5)
        val bytes = ByteArray(DEFAULT_MARKER_SIZE)
        bytes[0] = data.size.toByte()
        otaConfigBuffer.put(SEND_OTA_CONFIG).put(bytes).put(data)
        otaConfigBuffer.rewind()
        val device = otaDevice ?: return null
        val sendOtaConfigResult = device.syncSend(RESPONSE_OTA_CONFIG, otaConfigBuffer.array())
        // The result is read at index 1 of the reply, not at RESPONSE_INDEX.
        return sendOtaConfigResult?.getIntOrNull(DATA_INDEX_ONE)
    }

    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // Images at least mtu - 5 bytes long, or empty ones, use mtu - 5 capped at 660: an mtu of
        // 500 gives 495, and 661 gives 656. A shorter image is sent as one packet of its own size.
        return if (imageSize == 0 || imageSize >= (mtu - 5)) {
            val blesppBleAttMtu = mtu - 5
            if ((blesppBleAttMtu > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO)) {
                BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            } else {
                blesppBleAttMtu
            }
        } else {
            imageSize
        }
    }

    private fun getMtu(mtu: Int): Int {
        // Any mtu outside 1..660 is replaced by DEFAULT_MTU_SPP (661).
        if (mtu <= 0 || mtu > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
            return DEFAULT_MTU_SPP
        }
        return mtu
    }
}
