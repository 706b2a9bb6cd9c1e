/*
 * Runs a firmware update over the device link held in otaDevice, which must be set through
 * setOTADevice before process is called. process runs a fixed handshake in order: protocol
 * version, user, current version, upgrade type, random ID, image type, resume check, file info and
 * config. It then streams the image as 32768-byte segments. Each segment is a list of line packets
 * followed by one CRC32 message packet, and a failed segment is resent up to three times. A finish
 * command and an overwrite confirmation close the update. The progress field is written during
 * sending and read back through getSendProcess.
 */
package com.taltato.ear.color.core.protocol.device

import android.util.Log
import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.ear.color.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * Every request frame built here is a command byte, a 4-byte little-endian payload length, then
 * the payload. Each request is passed to syncSend together with its paired response byte from the
 * companion.
 */
class EarColorOTAProcess : OTAProcess() {

    /**
     * Command bytes come in request/response pairs. The response byte is what syncSend is given
     * alongside the request, and getCurrentVersion also checks that a reply starts with it.
     */
    companion object {
        const val GET_PROTOCOL_VERSION: Byte = 0x99.toByte()
        const val RESPONSE_PROTOCOL_VERSION: Byte = 0x9A.toByte()
        const val SET_OTA_USER: Byte = 0x97.toByte()
        const val RESPONSE_OTA_USER: Byte = 0x98.toByte()
        const val SET_UPGRADE_TYPE: Byte = 0x9D.toByte()
        const val GET_RANDOM_ID: Byte = 0x9B.toByte()
        const val RESPONSE_UPGRADE_TYPE = 0x9E.toByte()
        const val RESPONSE_RANDOM_ID = 0x9C.toByte()
        const val GET_CURRENT_VERSION: Byte = 0x8E.toByte()
        const val RESPONSE_CURRENT_VERSION: Byte = 0x8F.toByte()
        const val APPLY_IMG: Byte = 0x90.toByte()
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()
        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()
        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()
        const val SEND_OTA_LINE: Byte = 0x85.toByte()
        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()
        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()
        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM = 0x93.toByte()
        const val RESUME_OTA: Byte = 0x8C.toByte()
        const val RESPONSE_RESUME_OTA = 0x8D.toByte()
        /**
         * One command byte plus four length bytes plus a one-byte payload.
         */
        private const val SET_USER_SIZE = 6;

        /**
         * Version bytes in the current-version reply are copied from this index to the end of the
         * reply.
         */
        private const val INDEX_VERSION = 4 + 6

        private const val TYPE_CONNECT_STEREO = 0

        private const val CURRENT_VERSION_SIZE = 9
        private const val PROTOCOL_VERSION_SIZE = 9
        /**
         * 1 command + 4 length + 4 header marker + 32 random code bytes + 4 marker + 4 CRC bytes.
         */
        private const val BREAK_POINT_SIZE = 49
        /**
         * Lower bound applied by calculateBLEOnePercentBytes.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 4 * 1024

        /**
         * Fallback link size used by getMtu. Minus the 5-byte line header it gives 656 payload
         * bytes, which is below the 660 cap.
         */
        private const val DEFAULT_MTU_SPP = 661
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256;
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660
        /**
         * calculateBLEOnePercentBytes rounds its result up to a multiple of this.
         */
        private const val CRC32_UNIT = 256
        private const val FILE_INFO_SIZE = 17
        private const val DEFAULT_MARKER_SIZE = 4
        private const val GET_RANDOM_SIZE = 5
        /**
         * Pause after commands sent with send instead of syncSend, because no reply is awaited for
         * them.
         */
        private const val DELAY_COMMAND_TIME: Long = 500

        private const val LEFT_16 = 16
        private const val LEFT_8 = 8
        private const val LEFT_24 = 24
        private const val LEFT_FF = 0xFF
        private const val MASK_3 = 24
        private const val MASK_2 = 16
        private const val MASK_1 = 8

        private const val OTA_SUCCESS = 1
        private const val APPLY_IMG_SUCCESS = 1
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2
        private const val PROGRESS_SIZE = 100

        /**
         * Same four bytes as breakMarker. Only its size is used, to size the CRC input in
         * sendBreakPointCheckReq.
         */
        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)

        private val breakMarker = byteArrayOf(1, 2, 3, 4)
        private val GET_PROTOCOL_DATA = byteArrayOf(0x00, 0x00, 0x00, 0x01)
        private val OVERWRITE_LENGTH = byteArrayOf(4, 0, 0, 0)
        private val OVERWRITE_MARKER =
            byteArrayOf('B'.code.toByte(), 'E'.code.toByte(), 'S'.code.toByte(), 'T'.code.toByte())

        private val PROTOCOL_VERSION_LENGTH = byteArrayOf(4, 0, 0, 0)
        /**
         * Zero length: the random-ID request is just the 5-byte header.
         */
        private val RANDOM_ID_LENGTH = byteArrayOf(0, 0, 0, 0)
        private val UPGRADE_LENGTH = byteArrayOf(1, 0, 0, 0)
        private val LENGTH_37 = byteArrayOf(37, 0, 0, 0)
        private val CURRENT_VERSION_MARKER =
            byteArrayOf('B'.code.toByte(), 'E'.code.toByte(), 'S'.code.toByte(), 'T'.code.toByte())
        private val APPLY_IMG_LENGTH = byteArrayOf(1, 0, 0, 0)
        /**
         * Payload length of the resume frame: 4 header marker + 32 codes + 4 marker + 4 CRC = 44.
         */
        private const val BREAK_POINT_LENGTH: Byte = 44
        private val BREAK_POINT_LENGTH_BYTES = byteArrayOf(BREAK_POINT_LENGTH, 0, 0, 0)
        private val BREAK_POINT_HEADER_MARKER =
            byteArrayOf('B'.code.toByte(), 'E'.code.toByte(), 'S'.code.toByte(), 'T'.code.toByte())

        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32

        /**
         * getCurrentVersion reads the reply at this index to choose between stereo, left and
         * right.
         */
        private const val INDEX_TYPE = 9

        /**
         * Payload length of the file-info frame: 4 marker + 4 size + 4 CRC = 12.
         */
        private const val FILE_INFO_LENGTH: Byte = 12
        private val FILE_INFO_LENGTH_BYTES = byteArrayOf(FILE_INFO_LENGTH, 0, 0, 0)
        private val FILE_INFO_MARKER =
            byteArrayOf('B'.code.toByte(), 'E'.code.toByte(), 'S'.code.toByte(), 'T'.code.toByte())

        private const val DATA_INDEX_ZERO = 0
        private const val DATA_INDEX_ONE = 1
        private const val DATA_INDEX_TWO = 2
        private const val DATA_INDEX_THREE = 3
        /**
         * First payload byte of a reply, right after the command byte and the 4 length bytes. Most
         * status checks read here.
         */
        private const val RESPONSE_INDEX = 5
        private val CURRENT_VERSION_LENGTH = byteArrayOf(4, 0, 0, 0)

        private const val IMAGE_STEREO: Int = 0x00
        /**
         * Config body of 0x58 (88) bytes followed by its 4-byte CRC, 92 bytes in all.
         */
        private const val CONFIG_LENGTH = 4 + 0x58
        private const val EIGHT_K = 8192

        private val OTA_MESSAGE_MARKER_0 = 'B'.code.toByte()
        private val OTA_MESSAGE_MARKER_1 = 'E'.code.toByte()
        private val OTA_MESSAGE_MARKER_2 = 'S'.code.toByte()
        private val OTA_MESSAGE_MARKER_3 = 'T'.code.toByte()
        /**
         * Message payload is 4 marker bytes plus 4 CRC bytes.
         */
        private val OTA_MESSAGE_LENGTH_0 = (5 + 3).toByte()
        private val OTA_MESSAGE_LENGTH_1 = 0.toByte()
    }

    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    /**
     * Percent-style value, set from startOta through updateProgress. It is only forced to 100
     * after a successful finish.
     */
    private var progress: Int = 0


    override fun getSendProcess(): Int = progress

    /**
     * Null until setOTADevice is called. Every step that sends anything returns null or false
     * while it is null.
     */
    private var otaDevice: OTADevice? = null

    internal fun updateProgress(progress: Int) {
        this.progress = progress
    }

    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    // Writes the message to the file log and, when debugging, to logcat together with the caller trace.
    private fun logWithTrace(message: String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        // Nothing is written when the logger refuses or the message is empty, so empty progress
        // strings are dropped.
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            val (traceTag, traceInfo) = logger.getTrace(depth)
            FileLog.print(Log.DEBUG, logger.sdf.format(Date()), tag, "$message $traceInfo")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$message $traceInfo")
            }
        }
    }

    /**
     * Steps must run in this order, and the first failure returns false at once. onFail is only
     * reported from startOTASend, so handshake failures reach the caller only as the false result.
     * The resume offset and the MTU from the file-info reply are the two values carried forward.
     */
    override suspend fun process(): Boolean {
        if (!getOTAProtocolVersion()) return false
        if (!setOTAUser()) return false
        if (!checkVersion()) return false
        if (!setUpgradeType()) return false
        if (!getRandomID()) return false
        if (!applyImg()) return false
        // The resume result is used as a byte offset into the image.
        val checkBreakPoint = checkBreakPoint() ?: return false
        val checkFileInfo = checkFileInfo() ?: return false
        if (!checkOTAConfig()) return false
        return startOTASend(checkFileInfo, checkBreakPoint)
    }

    /**
     * segment is a byte offset. For example, 70000 / 32768 gives startCount 2, so segments 0 and 1
     * are skipped and the partly sent third segment is resent from its start.
     */
    private suspend fun startOTASend(sendFileInfoResult: SendFileInfoResult, segment: Int): Boolean {
        val (segmentSize, otaData) = createFileNewProfile(sendFileInfoResult.mtu) ?: return false
        if (otaData.isEmpty() || segmentSize == 0) return false
        val startCount = segment / segmentSize
        logWithTrace("otaData start. startCount:$startCount($segment/$segmentSize)")
        NTLog.d("otaData start. startCount:$startCount($segment/$segmentSize)")
        val otaResult  = startOta(otaData, startCount) { updateProgress(it) }
        NTLog.d("otaResult:$otaResult")
        logWithTrace("otaResult:$otaResult")
        // The overwrite confirmation's status is logged but does not change the true result.
        return if (otaResult == OTA_SUCCESS) {
            updateProgress(PROGRESS_SIZE)
            otaDevice?.onSuccess()
            overwritingConfirm()
            true
        } else {
            otaDevice?.onFail()
            false
        }
    }

    /**
     * For each segment from startCount on, sendRetryData returns a retry count. A positive count
     * means the segment is sent again in full, null aborts the whole transfer, and 0 moves on.
     * After all segments, the finish reply's status byte is returned, or null on failure.
     */
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$startCount")
        action(startCount)
        for (i in startCount until data.size) {
            logWithTrace("startOta $i/${data.size}")
            val otaData = data[i]
            var flag = sendRetryData(otaData, 0, i)
            // Retry trace: a failed CRC message returns 1, then 2, then 3, and a fourth failure
            // returns null. Each segment therefore gets at most four attempts.
            while (flag != null && flag > 0) {
                flag = sendRetryData(otaData, flag, i)
            }
            if (flag == null) return null

            // After segment i of data.size, progress becomes i*100/size. For example, i 3 of 10
            // gives 30.
            action(i * PROGRESS_SIZE / data.size)
            otaDevice?.updateProcess()
        }

        val device = otaDevice ?: return null
        // The finish request is the command byte plus a zero length, 5 bytes in all.
        val response = device.syncSend(
            RESPONSE_OTA_FINISH,
            byteArrayOf(SEND_OTA_FINISH, 0, 0, 0, 0)
        )
        return response?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Sends the segment's packets in order. A failed line packet aborts with null and no retry. A
     * failed CRC message packet, which comes last, returns retryCount+1 while retryCount is at
     * most 2, and null after that. Returns 0 when every packet succeeds.
     */
    private suspend fun sendRetryData(
        data: List<ByteArray>,
        retryCount: Int,
        segmentIndex: Int
    ): Int? {
        var localRetryCount = retryCount
        data.forEachIndexed { index, bytes ->
            val result = syncSendOta(bytes)
            logWithTrace("sendOta $index/${data.size}  index:$segmentIndex $result")
            when {
                bytes[0] == SEND_OTA_MESSAGE && !result && localRetryCount <= 2 -> return ++localRetryCount
                bytes[0] == SEND_OTA_MESSAGE && !result && localRetryCount > 2 -> return null
                bytes[0] != SEND_OTA_MESSAGE && !result -> return null
            }
        }
        return 0
    }

    /**
     * Dispatches on the first byte. A line packet counts as sent when any 5-byte reply arrives,
     * while a message packet needs status 1 at the payload index. Empty or unknown packets fail.
     */
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        return when (data.getOrNull(0)) {
            SEND_OTA_MESSAGE -> {
                val device = otaDevice ?: return false
                val response = device.syncSend(RESPONSE_OTA_MESSAGE, data)
                response?.getIntOrNull(RESPONSE_INDEX) == OTA_SUCCESS
            }

            SEND_OTA_LINE -> {
                val device = otaDevice ?: return false
                val response = device.syncSend(RESPONSE_OTA_LINE, data)

                response?.size == 5
            }

            else -> {
                false
            }
        }
    }

    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        // A missing reply is reported as 0.
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val device = otaDevice ?: return null
        val data = device.syncSend(RESPONSE_OVERWRITING_CONFIRM, overWriting())
        return data?.getIntOrNull(RESPONSE_INDEX)
    }

    private fun overWriting(): ByteArray {
        // 9 bytes: command, 4-byte length of 4, then the 4 marker bytes.
        val buffer = ByteBuffer.allocate(9)
        buffer.put(OVERWRITING_CONFIRM)
                .put(OVERWRITE_LENGTH)
                .put(OVERWRITE_MARKER)
        return buffer.array()
    }

    /**
     * Splits the image into 32768-byte segments of line packets. Example: 70000 bytes and MTU 300
     * give a packet size of 295 and 3 segments. Segments 0 and 1 hold 112 packets each, 111 of 295
     * bytes plus a last one of 32768 % 295 = 23 bytes. Segment 2 holds the remaining 4464 bytes as
     * 15 packets of 295 plus one of 39. Each segment ends with its CRC message.
     */
    private fun createFileNewProfile(
        mMtu: Int
    ): Pair<Int, List<List<ByteArray>>>? {
        val fileData = OTAFileHelper.getEar2FileData() ?: return null

        val length = fileData.size
        val bleMaxSize = getMtu(mMtu)

        val singleSize = calculateBLESinglePacketLen(length, bleMaxSize)
        // Only used in the log line below.
        val sendCount = (length + singleSize - 1) / singleSize
        val totalSegmentSize = 32768
        val segmentCount = (length + totalSegmentSize -1) / totalSegmentSize

        val otaData = mutableListOf<List<ByteArray>>()
        NTLog.d("new profile: $length $sendCount $totalSegmentSize $segmentCount")
        var dataAddr = 0
        for(i in 0 until segmentCount) {
            if (singleSize == 0) {
                NTLog.e(">>")
            }

            // The last segment only needs packets for the bytes left after the full segments.
            val realSendCount = if (segmentCount - 1 == i) {
                (length - dataAddr + singleSize - 1)/singleSize
            } else {
                (totalSegmentSize + singleSize - 1) / singleSize
            }
            val dataSize = if (i == segmentCount - 1) (length - dataAddr) else totalSegmentSize
            val segmentStart = dataAddr
            val segmentData = mutableListOf<ByteArray>()
            for (j in 0 until realSendCount) {
                val useSize = if (j != realSendCount - 1) {
                    singleSize
                } else {
                    // The last packet carries the remainder. When the size divides evenly, it is a
                    // full packet.
                    val count = dataSize % singleSize
                    if (count == 0) {
                        singleSize
                    } else {
                        count
                    }
                }

                // Line packet: SEND_OTA_LINE, the payload size little-endian, then that many file
                // bytes.
                val sendData = ByteArray(5 + useSize)
                sendData[0] = SEND_OTA_LINE
                val sizeLittle = intToBytesLittle(useSize)
                System.arraycopy(sizeLittle, 0, sendData, 1, 4)
                System.arraycopy(fileData, dataAddr, sendData, 5, useSize)
                segmentData.add(sendData)

                dataAddr += useSize
            }

            // The CRC32 is computed from the segment's start offset and its size, so the device
            // can check the segment as a whole.
            segmentData.add(obtainOTAMessage(Utils.obtainCrc32(fileData, segmentStart, dataSize)))

            otaData.add(segmentData)
        }
        // Returns the segment size, not the count. startOTASend divides the resume offset by it.
        return Pair(totalSegmentSize, otaData)
    }

    /**
     * Little-endian, lowest byte first. For example, 295 (0x127) becomes 0x27, 0x01, 0, 0.
     */
    private fun intToBytesLittle(value: Int): ByteArray {
        val byteArray = ByteArray(4)
        byteArray[3] = (value shr LEFT_24 and LEFT_FF).toByte()
        byteArray[2] = (value shr LEFT_16 and LEFT_FF).toByte()
        byteArray[1] = (value shr LEFT_8 and LEFT_FF).toByte()
        byteArray[0] = (value and LEFT_FF).toByte()
        return byteArray
    }

    /**
     * 13-byte frame: command, length 8, two more zero length bytes, marker, then the low 32 bits
     * of the CRC, lowest byte first.
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        return byteArrayOf(
            SEND_OTA_MESSAGE,
            OTA_MESSAGE_LENGTH_0,
            OTA_MESSAGE_LENGTH_1,
            0, 0,
            OTA_MESSAGE_MARKER_0,
            OTA_MESSAGE_MARKER_1,
            OTA_MESSAGE_MARKER_2,
            OTA_MESSAGE_MARKER_3,
            crc32.toByte(),
            (crc32 shr MASK_1).toByte(),
            (crc32 shr MASK_2).toByte(),
            (crc32 shr MASK_3).toByte()
        )
    }

    /**
     * Rounds one percent of the image up to a multiple of 256, with a floor of 4096. Example:
     * 1,000,000 bytes gives 10000, then 10000 % 256 = 16, so 240 is added for 10240. Images under
     * 256 bytes, or with a rounded value under 4096, get 4096.
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var onePercentBytes = imageSize / PROGRESS_SIZE

        if (imageSize < CRC32_UNIT) {
            onePercentBytes = imageSize
        } else if (onePercentBytes < CRC32_UNIT) {
            val rem: Int = CRC32_UNIT - onePercentBytes
            rem.takeIf { it != 0 }?.let {
                onePercentBytes += it
            }
        } else {
            val rem: Int = CRC32_UNIT - onePercentBytes % CRC32_UNIT
            rem.takeIf { it != 0 }?.let {
                onePercentBytes += it
            }
        }
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d("imageSize : $imageSize onePercentBytes : $onePercentBytes crc total Count ${(imageSize + onePercentBytes - 1) / onePercentBytes}")
        return onePercentBytes
    }

    private suspend fun getOTAProtocolVersion(): Boolean {
        return getProtocolVersion() != null
    }

    private suspend fun setOTAUser(): Boolean {
        val setUserResponse = setUser()
        return setUserResponse == OTA_SUCCESS
    }

    /**
     * setUpgrade always returns 1, so this step never fails.
     */
    private suspend fun setUpgradeType(): Boolean {
        return setUpgrade() != null
    }

    /**
     * getRandom always returns 1, so this step never fails either.
     */
    private suspend fun getRandomID(): Boolean {
        return getRandom() != null
    }

    /**
     * Only a parsed version is required. Its value is logged, not compared.
     */
    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        return version != null
    }

    private suspend fun applyImg(): Boolean {
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        return result == APPLY_IMG_SUCCESS
    }

    /**
     * Stored resume codes for this device address are reused only when the stored MD5 matches the
     * MD5 of the current file. Otherwise zeros are sent. After any reply, the current MD5 and the
     * device's new random bytes are saved for the next attempt. Returns the device's resume
     * offset, or null when no reply arrives.
     */
    private suspend fun checkBreakPoint(): Int? {
        val address = otaDevice?.address ?: ""
        val otaFirmware = EarColorManager.getOTAFirmware(address)
        val md5 = obtainMd5()
        NTLog.d("resume  md5:$md5   resume.md5:${otaFirmware?.fileMD5}")
        val codes = otaFirmware?.let {
            if (it.fileMD5 == md5) {
                it.codesBytes
            } else {
                null
            }
        }
        NTLog.d("resume:$otaFirmware md5:$md5 codes:${codes?.contentToHexString()}")
        val resumeOtaResult = sendBreakPointCheckReq(codes)
        NTLog.d("resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}")
        if (resumeOtaResult != null) {
            EarColorManager.updateOTAFirmware(otaDevice?.address ?: "", md5, resumeOtaResult.random)
            val updateItem = EarColorManager.getOTAFirmware(otaDevice?.address ?: "")
            NTLog.d("resume  updateItem:$updateItem,md5:${updateItem?.fileMD5}")
        }
        return resumeOtaResult?.result
    }

    private suspend fun checkOTAConfig(): Boolean {
        val otaConfig = obtainOtaConfig()
        if (otaConfig == null) {
            NTLog.e("otaConfig is null")
            return false
        }
        val sendOtaConfigResult = sendOtaConfig(otaConfig)
        NTLog.d("sendOtaConfigResult:$sendOtaConfigResult")
        return sendOtaConfigResult == OTA_SUCCESS
    }

    /**
     * Only whether a reply arrives matters. The value read at index 1 is just passed back.
     */
    private suspend fun getProtocolVersion(): Int? {
        val buffer = ByteBuffer.allocate(PROTOCOL_VERSION_SIZE)
        buffer.put(GET_PROTOCOL_VERSION)
                .put(PROTOCOL_VERSION_LENGTH)
                .put(GET_PROTOCOL_DATA)
        val device = otaDevice ?: return null
        val data = device.syncSend(RESPONSE_PROTOCOL_VERSION, buffer.array())
        return data?.getIntOrNull(DATA_INDEX_ONE)
    }

    private suspend fun setUser(): Int? {
        val buffer = ByteBuffer.allocate(SET_USER_SIZE)
        buffer.put(SET_OTA_USER)
            .put(byteArrayOf(1, 0, 0, 0))
            .put(0x01)
        val device = otaDevice ?: return null
        val data = device.syncSend(RESPONSE_OTA_USER, buffer.array())
        return data?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Sent without waiting for a reply, then paused for 500 ms. The result is 1 whatever the
     * device does.
     */
    private suspend fun setUpgrade(): Int? {
        val buffer = ByteBuffer.allocate(6)
        buffer.put(SET_UPGRADE_TYPE)
                .put(UPGRADE_LENGTH)
                .put(0x01)
        val otaPacket = buffer.array()
        otaDevice?.send(otaPacket, otaPacket)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    @Suppress("SameReturnValue")
    private suspend fun getRandom(): Int? {
        val buffer = ByteBuffer.allocate(GET_RANDOM_SIZE)
        buffer.put(GET_RANDOM_ID)
            .put(RANDOM_ID_LENGTH)
        val otaPacket = buffer.array()
        otaDevice?.send(otaPacket, otaPacket)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    /**
     * The reply must start with the response byte. Only type 0 (stereo) yields a version, parsed
     * from index 10 on. Left, right or any other type returns null and stops process.
     */
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val device = otaDevice ?: return null
        val data = device.syncSend(RESPONSE_CURRENT_VERSION, currentVersion())
        if (data != null && data.startWith(byteArrayOf(RESPONSE_CURRENT_VERSION))) {
            val type = data.getIntOrNull(INDEX_TYPE)
            return when(type) {
                TYPE_CONNECT_STEREO -> {
                    BaseFirmwareVersion.create(data.copyOfRange(INDEX_VERSION, data.size))
                }

                TYPE_CONNECT_LEFT -> {
                    NTLog.e("Not Support TYPE_CONNECT_LEFT")
                    null
                }

                TYPE_CONNECT_RIGHT -> {
                    NTLog.e("Not Support TYPE_CONNECT_RIGHT")
                    null
                }

                else -> {
                    null
                }
            }
        }
        return null
    }

    /**
     * 9 bytes: command, length 4, then the 4 marker bytes.
     */
    private fun currentVersion(): ByteArray{
        val buffer = ByteBuffer.allocate(CURRENT_VERSION_SIZE)
        buffer.put(GET_CURRENT_VERSION)
                .put(CURRENT_VERSION_LENGTH)
                .put(CURRENT_VERSION_MARKER)
        return buffer.array()
    }

    /**
     * 6 bytes: command, length 1, then the image type as one byte. process passes 0.
     */
    private suspend fun applyImg(imgType: Int): Int? {
        val buffer = ByteBuffer.allocate(6)
        buffer.put(APPLY_IMG)
                .put(APPLY_IMG_LENGTH)
                .put(imgType.toByte())
        val device = otaDevice ?: return null
        val data = device.syncSend(RESPONSE_APPLY_IMG, buffer.array())
        return data?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Uppercase hex of the MD5 digest, 32 characters. A missing file is hashed as an empty array.
     */
    private fun obtainMd5(): String {
        val fileData = OTAFileHelper.getFileData(null) ?: byteArrayOf()
        val md5Result = MessageDigest.getInstance("MD5").digest(fileData)
        return md5Result.joinToString("") { String.format("%02X", it) }
    }

    /**
     * Builds the 45 bytes before the CRC. It then rewinds and reads positions 9 to 44, the 32
     * codes plus the 4-byte marker, as the CRC input. That read leaves the position at 45, so the
     * CRC lands in the last 4 bytes of the 49-byte frame.
     */
    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
        buffer.put(RESUME_OTA)
            .put(BREAK_POINT_LENGTH_BYTES)
            .put(BREAK_POINT_HEADER_MARKER)
            .also {
                // Codes shorter than 32 bytes, or null, are padded with zeros. Longer codes are
                // cut at 32.
                repeat(BREAK_POINT_RANDOM_CODE_SIZE) { iteration ->
                    val byte = randomCodes?.getOrNull(iteration) ?: 0.toByte()
                    it.put(byte)
                }
            }
            .put(breakMarker)
        buffer.rewind()
        buffer.position(9)
        val byteArray = ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)
        buffer.get(byteArray)
        buffer.put(Utils.obtainCrc32(byteArray).toByteArray())
        buffer.rewind()
        val device = otaDevice ?: return null
        // The reply must be at least 41 bytes, or copyOfRange throws. Bytes 9 to 40 are the 32
        // random bytes saved for the next resume.
        return device.syncSend(RESPONSE_RESUME_OTA, buffer.array())?.let {
            NTLog.d("resume   response:${it.contentToHexString()}")
            ResumeOtaResult(
                result = it.toInt(RESPONSE_INDEX, 9),
                random = it.copyOfRange(9, 41),
            )
        }
    }

    /**
     * Returns null when the image is missing or the device does not answer. The reply's MTU later
     * sets the packet size.
     */
    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            NTLog.e("fileInfo is null")
            return null
        }
        NTLog.i("fileInfo:${fileInfo.first}  ${fileInfo.second}")
        val sendFileInfoResult = sendFileInfo(fileInfo.first, fileInfo.second)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    /**
     * The size and CRC32 of the whole image, in that order.
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val fileData = OTAFileHelper.getEar2FileData() ?: return null
        val crc32 = Utils.obtainCrc32(fileData)
        return Pair(fileData.size.toLong(), crc32)
    }

    private suspend fun sendFileInfo(
        size: Long,
        crc: Long
    ): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc")
        // The 17-byte buffer leaves 4 bytes each for size and crc. Longer encodings would overflow
        // it.
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(SEND_FILE_INFO)
            .put(FILE_INFO_LENGTH_BYTES)
            .put(FILE_INFO_MARKER)
            .put(size.toByteArray())
            .put(crc.toByteArray())
        buffer.rewind()
        val device = otaDevice ?: return null
        // Only mtu is used downstream, by startOTASend through createFileNewProfile.
        device.syncSend(RESPONSE_FILE_INFO, buffer.array())?.let {
            return SendFileInfoResult(
                mtu = it.toInt(9),
                softwareVersion = it.toInt(11),
                hardwareVersion = it.toInt(13),
            )
        }
        return null
    }

    /**
     * Builds the 92-byte config. Bytes 0 to 3 hold the length 88 little-endian, and bytes 4 to 6
     * copy the first three of the file's last four bytes. Bytes 7 to 87 stay zero, and a CRC32
     * over bytes 0 to 87 is written at 88 to 91. A file shorter than 4 bytes makes the index
     * negative and throws.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val fileData = OTAFileHelper.getFileData(null) ?: return null
        val dataSize = fileData.size
        val data = ByteArray(CONFIG_LENGTH)
        val startIndex = dataSize - 4
        NTLog.d("obtainOtaConfig dataSize:$dataSize $startIndex")
        data[0] = 0x58
        data[1] = 0
        data[2] = 0
        data[3] = 0
        data[4] = fileData[startIndex]
        data[5] = fileData[startIndex + 1]
        data[6] = fileData[startIndex + 2]
        data[7] = 0

        // data[0] is 0x58 (88), so the CRC covers the first 88 bytes, and the next lines place it
        // right after them.
        val crc32 = Utils.obtainCrc32(data, 0, data[0].toInt())

        data[data[0].toInt()] = crc32.toByte()
        data[1 + data[0].toInt()] = (crc32 shr MASK_1).toByte()
        data[2 + data[0].toInt()] = (crc32 shr MASK_2).toByte()
        data[3 + data[0].toInt()] = (crc32 shr MASK_3).toByte()

        return data
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")
        // The frame is 5 + 92 = 97 bytes. The length is written as one byte, which holds 92.
        val buffer = ByteBuffer.allocate(5 + data.size)
        val lengthBytes = byteArrayOf(
            data.size.toByte(), 0, 0, 0
        )
        buffer.put(SEND_OTA_CONFIG)
            .put(lengthBytes)
            .put(data)
        buffer.rewind()
        val device = otaDevice ?: return null
        val responseData = device.syncSend(RESPONSE_OTA_CONFIG, buffer.array())
        // Success is 1, read at index 1 rather than the usual payload index.
        return responseData?.getIntOrNull(DATA_INDEX_ONE)
    }

    /**
     * The whole image goes in one packet when it fits in mtu-5 bytes. Otherwise packets are mtu-5
     * bytes, capped at 660. Examples: a 100-byte image with MTU 300 gives 100, and MTU 661 gives
     * 656.
     */
    private fun calculateBLESinglePacketLen(
        imageSize: Int,
        mtu: Int
    ): Int {
        return if (imageSize != 0 && imageSize < mtu - 5) {
            imageSize
        } else if (mtu - 5 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
            BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
        } else {
            mtu - 5
        }
    }

    /**
     * Values from 1 to 660 are kept. Zero, negative or larger values become 661. For example, 1024
     * becomes 661.
     */
    private fun getMtu(mtu: Int): Int {
        return if (mtu in 1..<DEFAULT_MTU_SPP) {
            mtu
        } else {
            DEFAULT_MTU_SPP
        }
    }
}
