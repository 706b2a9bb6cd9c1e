/*
 * Runs a firmware update over an OTADevice link as a fixed series of exchanges, each a command
 * byte sent through syncSend together with the reply code it waits for. process() queries the
 * version, applies the stereo image, asks the device for a resume point, sends the file size and
 * CRC32, and sends a 92-byte config. Only after all of these succeed does it stream the image, and
 * it stops with false at the first failed step. The image is cut into chunks of at least 4096
 * bytes; each chunk is sent as packets that fit the MTU and is closed by a CRC32 message, and
 * progress counts finished chunks. A resume record keyed by device address and file MD5 lets a
 * later run restart at the chunk that holds the byte offset the device reports.
 */
package com.taltato.espeon.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.espeon.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class EspeonOTAProcess : OTAProcess() {

    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    /**
     * Null until setOTADevice is called. While it is null, every syncSend call yields null, so
     * each step of process() fails.
     */
    private var otaDevice: OTADevice? = null
    /**
     * Number of chunks sent so far, reported through getSendProcess. It is set to PROGRESS_SIZE
     * (100) once the finish reply is OTA_SUCCESS.
     */
    private var progress = 0

    override fun getSendProcess(): Int {
        return progress
    }

    fun updateProgress(progress: Int) {
        this.progress = progress
    }

    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    /**
     * The steps run in this order and stop at the first failure. startOTASend needs both the
     * resume offset from checkBreakPoint and the MTU carried in the file-info reply.
     */
    override suspend fun process(): Boolean {
        if (!checkVersion()) {
            return false
        }
        if (!applyImg()) {
            return false
        }

        // The result field of the resume reply, used below as a byte offset into the image. A null
        // reply aborts.
        val breakpointResult = checkBreakPoint() ?: return false
        val fileInfoResult = checkFileInfo() ?: return false
        if (!checkOTAConfig()) {
            return false
        }
        if (!startOTASend(fileInfoResult, breakpointResult)) {
            return false
        }
        return true
    }

    private suspend fun startOTASend(
        sendFileInfoResult: SendFileInfoResult,
        index: Int
    ): Boolean {
        // The first value of the pair is the chunk size in bytes, not a CRC count. The second is
        // the list of packets for each chunk.
        val createFileNewProfile =
            createFileNewProfile(sendFileInfoResult.mtu) ?: return false
        val mData = createFileNewProfile.second
        var mCrcCount = createFileNewProfile.first
        if (mData.isNullOrEmpty() || mCrcCount == 0) {
            return false
        }

        // Turns the resumed byte offset into a chunk index. For example, offset 8192 with
        // 4096-byte chunks starts at chunk 2. An offset inside a chunk rounds down, so that chunk
        // is sent again in full.
        val startCount = index / mCrcCount
        NTLog.d("otaData start. startCount:$startCount($index/$mCrcCount)")
        val otaResult = startOta(mData, startCount) {
            updateProgress(it)
        }
        NTLog.d("otaResult:$otaResult")
        if (otaResult == null || otaResult != OTA_SUCCESS) {
            otaDevice?.onFail()
            return false
        }
        // With the 4096-byte minimum chunk there can be fewer than 100 chunks, so progress is
        // forced to the full value here.
        updateProgress(PROGRESS_SIZE)
        otaDevice?.onSuccess()
        otaDevice?.updateProcess()
        // Its result is ignored. It also disconnects the device, so nothing can be sent after this
        // call.
        overwritingConfirm()
        return true
    }

    /**
     * Builds the 9-byte end-of-chunk message: the command, the four marker bytes, then the CRC32
     * low byte first. For example, 0x11223344 is sent as 44 33 22 11.
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        val b3 = (crc32).toByte()
        val b2 = (crc32 shr 8).toByte()
        val b1 = (crc32 shr 16).toByte()
        val b0 = (crc32 shr 24).toByte()
        return byteArrayOf(SEND_OTA_MESSAGE, OTA_MESSAGE_MARKER_0, OTA_MESSAGE_MARKER_1, OTA_MESSAGE_MARKER_2, OTA_MESSAGE_MARKER_3, b3, b2, b1, b0)
    }

    /**
     * Splits the image into chunks of onePercentBytes, and each chunk into packets of at most
     * blePacketMaxBytes data bytes behind a leading SEND_OTA_LINE byte. Example: 10000 bytes at
     * MTU 245 gives 244-byte packets and 4096-byte chunks. The chunks of 4096, 4096 and 1808 bytes
     * become 17, 17 and 8 packets, whose last packets hold 192, 192 and 100 bytes.
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, MutableList<MutableList<ByteArray>>>? {
        val mData = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val mDataSize = mData.size
        val blePacketMaxBytes = calculateBLESinglePacketLen(mDataSize, getMtu(mMtu))
        // Total packet count over the whole image; it is only logged.
        val mCrcCount = (mDataSize + blePacketMaxBytes - 1) / blePacketMaxBytes
        val onePercentBytes = calculateBLEOnePercentBytes(mDataSize)
        // Ceiling division, so a partial final chunk still counts as a chunk.
        val otaCount = (mDataSize + onePercentBytes - 1) / onePercentBytes

        val data = mutableListOf<MutableList<ByteArray>>()
        NTLog.d("new profile: $mDataSize $mCrcCount $onePercentBytes $otaCount")

        var mCurrentSliceIndex = 0
        var percentBytes = onePercentBytes
        var totalOffset = 0
        for (percentIndex in 0 until otaCount) {
            if (blePacketMaxBytes == 0) {
                NTLog.e(">>")
            }
            mCurrentSliceIndex =
                (percentBytes + blePacketMaxBytes - 1) / blePacketMaxBytes
            // The last chunk takes whatever bytes are left, which may be fewer than
            // onePercentBytes.
            if (otaCount - 1 == percentIndex) {
                percentBytes = mDataSize - totalOffset
                mCurrentSliceIndex =
                    (percentBytes + blePacketMaxBytes - 1) / blePacketMaxBytes
            }

            val item = mutableListOf<ByteArray>()
            data.add(item)

            for (packageIndex in 0 until mCurrentSliceIndex) {
                var currentLength =
                    blePacketMaxBytes
                // The final packet of a chunk carries the remainder, or a full packet when the
                // chunk divides evenly.
                if (packageIndex == mCurrentSliceIndex - 1) {
                    val remain = percentBytes % blePacketMaxBytes
                    currentLength = if (remain != 0) remain else blePacketMaxBytes
                }
                val packet = ByteArray(currentLength + 1)
                packet[0] = SEND_OTA_LINE
                System.arraycopy(
                    mData, totalOffset, packet, 1,
                    currentLength
                )
                // totalOffset runs across all chunks, so after this loop it marks the end of the
                // current chunk.
                totalOffset += currentLength
                item.add(packet)
            }
            // Each chunk ends with a message carrying the CRC32 of that chunk
            val crc32 = Utils.obtainCrc32(mData, totalOffset - percentBytes, percentBytes)
            item.add(obtainOTAMessage(crc32))
        }
        // Returns the chunk size, which startOTASend divides the resume offset by.
        return Pair(onePercentBytes, data)
    }

    /**
     * Derives the chunk size: one hundredth of the image, increased by 256 minus its remainder mod
     * 256, then floored at 4096. For example, 10000 bytes gives 100, then 256, then 4096;
     * 1,000,000 bytes gives 10000, then 10240. Images under 256 bytes are also lifted to 4096.
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var onePercentBytes: Int = imageSize / PROGRESS_SIZE
        if (imageSize < CRC32_UNIT) {
            onePercentBytes = imageSize
        } else if (onePercentBytes < CRC32_UNIT) {
            val remain = CRC32_UNIT - onePercentBytes % CRC32_UNIT
            if (remain != 0) {
                onePercentBytes += remain
            }
        } else {
            val remain = CRC32_UNIT - onePercentBytes % CRC32_UNIT
            if (remain != 0) {
                onePercentBytes += remain
            }
        }
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d("imageSize = " + imageSize + " onePercentBytes = " + onePercentBytes +
                " crc total Count " + (imageSize + onePercentBytes - 1) / onePercentBytes)
        return onePercentBytes
    }

    /**
     * One byte of each packet is the SEND_OTA_LINE header, so the data length is mtu - 1, capped
     * at 660; MTU 661 gives 660. A non-empty image smaller than that fits in one packet. An image
     * of size 0 keeps mtu - 1, so the divisor used by the caller is not zero.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        var blePacketMaxBytes = mtu - 1
        if (imageSize != 0 && imageSize < blePacketMaxBytes) {
            blePacketMaxBytes = imageSize
        } else if (blePacketMaxBytes > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
            blePacketMaxBytes = BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
        }
        return blePacketMaxBytes
    }

    /**
     * Sends the chunks from startCount to the end, awaiting each packet before sending the next.
     * Progress is reported before the first chunk and after each one. A rejected packet returns
     * null at once. After the last chunk it sends the finish command and returns the reply status,
     * which startOTASend compares with OTA_SUCCESS.
     */
    private suspend fun startOta(
        data: MutableList<MutableList<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$startCount")
        var startCount = startCount
        action(startCount)
        var index = startCount
        while (index < data.size) {
            NTLog.d("startOta $index/${data.size}")
            val item = data[index]
            for (i in item.indices) {
                val packet: ByteArray = item[i]
                val sendOtaResult = syncSendOta(packet)
                NTLog.d("sendOta $i/${item.size}  index:$index $sendOtaResult")
                if (!sendOtaResult) {
                    return null
                }
            }
            startCount++
            action(startCount)
            otaDevice?.updateProcess()
            index++
        }
        val dataBytes = otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH))
        return dataBytes?.getIntOrNull(1)
    }

    /**
     * Picks the expected reply from the packet's first byte. A CRC message needs status
     * OTA_SUCCESS, and a data packet needs only a one-byte reply. Any other lead byte, or an empty
     * packet, fails without sending.
     */
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        when (data.getOrNull(0)) {
            SEND_OTA_MESSAGE -> {
                val dataBytes =
                    otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data) ?: return false
                val result = dataBytes.getIntOrNull(1)
                return result != null && result == OTA_SUCCESS
            }
            SEND_OTA_LINE -> {
                val dataBytes =
                    otaDevice?.syncSend(RESPONSE_OTA_LINE, data)
                return dataBytes != null && dataBytes.size == 1
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Disconnects whether or not the confirm reply arrived. A missing reply returns 0.
     */
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        otaDevice?.disconnect()
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val dataBytes =
            otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, plusMarker(OVERWRITING_CONFIRM))
                ?: return null
        return dataBytes.getIntOrNull(1)
    }

    /**
     * Only checks that a stereo version reply came back; the version is logged, not compared.
     */
    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        return version != null
    }

    private suspend fun checkOTAConfig(): Boolean {
        val configData = obtainOtaConfig()
        if (configData == null) {
            NTLog.e("otaConfig is null")
            return false
        }
        val sendOtaConfigResult = sendOtaConfig(configData)
        NTLog.d("sendOtaConfigResult:$sendOtaConfigResult")
        // Only status 1 counts as accepted, and a null reply fails.
        return sendOtaConfigResult == 1
    }

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileCrc32 = obtainFileCrc32()
        if (fileCrc32 == null) {
            NTLog.e("fileInfo is null")
            return null
        }
        val sendFileInfoResult = sendFileInfo(fileCrc32.first, fileCrc32.second)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    /**
     * Reuses the stored random code only when the stored MD5 equals the current image's MD5;
     * otherwise 32 zero bytes are sent. When the device answers, its new code is saved with the
     * current MD5 under the device address. The reply's result is returned as the resume byte
     * offset.
     */
    private suspend fun checkBreakPoint(): Int? {

        val macAddress = otaDevice?.getAddress() ?: ""
        val localResume = EspeonManager.getOTAFirmware(macAddress)
        val fileMd5 = obtainMd5()
        NTLog.d("resume  md5:$fileMd5   resume.md5:${localResume?.fileMD5}")
        val localCodesBytes = localResume?.takeIf { it.fileMD5 == fileMd5 }?.codesBytes
        val codes = localCodesBytes?.contentToHexString()
        NTLog.d("resume:$localResume md5:$fileMd5 codes:$codes")
        val resumeOtaResult: ResumeOtaResult? = sendBreakPointCheckReq(localCodesBytes)
        NTLog.d("resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}")
        if (resumeOtaResult != null) {
            val macAddressAfter = otaDevice?.getAddress() ?: ""
            EspeonManager.updateOTAFirmware(macAddressAfter, fileMd5, resumeOtaResult.random)
        }
        return resumeOtaResult?.result
    }

    /**
     * The request is the command and marker followed by the image size and CRC32, all in a 13-byte
     * buffer. If the file cannot be read, those bytes stay zero. The reply must start with the
     * response code and marker. Byte 5 gives the connection type, and only the stereo type yields
     * a version, parsed from byte 6 onward.
     */
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)

        buffer.put(plusMarker(GET_CURRENT_VERSION))
        val fileInfo = obtainFileCrc32()
        fileInfo?.first?.toByteArray()?.let {
            buffer.put(it)
        }
        fileInfo?.second?.toByteArray()?.let {
            buffer.put(it)
        }
        val dataBytes = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, buffer.array())
        if (dataBytes != null) {
            if (dataBytes.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
                val type = dataBytes.getIntOrNull(INDEX_TYPE)
                when (type) {
                    TYPE_CONNECT_STEREO -> {
                        return BaseFirmwareVersion.create(dataBytes.copyOfRange(INDEX_VERSION, dataBytes.size))
                    }
                    TYPE_CONNECT_LEFT -> {
                        NTLog.e("Not Support TYPE_CONNECT_LEFT")
                    }
                    TYPE_CONNECT_RIGHT -> {
                        NTLog.e("Not Support TYPE_CONNECT_RIGHT")
                    }
                }
            }
        }
        return null
    }

    /**
     * Requests the stereo image and requires status APPLY_IMG_SUCCESS.
     */
    private suspend fun applyImg(): Boolean {
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        return result != null && result == APPLY_IMG_SUCCESS
    }

    private suspend fun applyImg(imgType: Int): Int? {
        return (otaDevice?.syncSend(RESPONSE_APPLY_IMG, byteArrayOf(APPLY_IMG, imgType.toByte())))
            ?.getIntOrNull(1)
    }


    /**
     * Puts a command byte in front of the four-byte marker; for 0x8F it returns 8F followed by the
     * marker, five bytes in all.
     */
    private fun plusMarker(key: Byte): ByteArray {
        return ByteArray(DEFAULT_MARKER_SIZE + 1) {
            if (it == 0) {
                key
            } else {
                DEFAULT_MARKER[it - 1]
            }
        }
    }

    /**
     * Returns the upper-case hex MD5 of the data from getFileData(null). An unreadable file is
     * hashed as an empty array.
     */
    private fun obtainMd5(): String {
        val byteArray = OTAFileHelper.getFileData(null) ?: ByteArray(0)
        val messageDigest = MessageDigest.getInstance("MD5").digest(byteArray)
        return messageDigest.joinToString("") { "%02X".format(it) }
    }

    /**
     * Builds a 45-byte request: the command, the marker, 32 code bytes padded with zeros, the four
     * BREAK_POINT_MARKER bytes, then a CRC32 over the 36 bytes of code and marker.
     */
    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
        buffer.put(RESUME_OTA).put(DEFAULT_MARKER)
        for (index in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            buffer.put(randomCodes?.getOrNull(index) ?: 0)
        }
        buffer.put(BREAK_POINT_MARKER)
        buffer.rewind()
        // Moving to position 5 lets get read the 36 code and marker bytes. That leaves the
        // position at 41, exactly where the 4-byte CRC is written.
        buffer.position(DEFAULT_MARKER_SIZE + 1)
        val crcBytes = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE + BREAK_POINT_MARKER.size)
        buffer.get(crcBytes)
        buffer.put(Utils.obtainCrc32(crcBytes).toByteArray())
        buffer.rewind()
        val response =
            otaDevice?.syncSend(RESPONSE_RESUME_OTA, buffer.array())
        if (response != null) {
            NTLog.d("resume   response:${response.contentToHexString()}")
            // The result is read by toInt starting at byte 1, and the new code is bytes 5 to 36 of
            // the reply, so the reply must be at least 37 bytes long.
            return ResumeOtaResult(
                response.toInt(1, DEFAULT_MARKER_SIZE),
                response.copyOfRange(DEFAULT_MARKER_SIZE + 1, DEFAULT_MARKER_SIZE + 1 + BREAK_POINT_RANDOM_CODE_SIZE)
            )
        }
        return null
    }

    /**
     * Sends the command, marker, size and CRC32 in 13 bytes. The reply must start with the
     * response code and marker; three values are then read at offsets 5, 7 and 9 (FILE_INFO_SIZE -
     * 4). A null or mismatched reply returns null.
     */
    private suspend fun sendFileInfo(size: Long, crc32: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc32")
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(SEND_FILE_INFO).put(DEFAULT_MARKER)
        buffer.put(size.toByteArray()).put(crc32.toByteArray())
        buffer.rewind()
        val dataBytes = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array())
        if (dataBytes != null) {
            if (dataBytes.startWith(plusMarker(RESPONSE_FILE_INFO))) {
                return SendFileInfoResult(
                    dataBytes.toInt(DEFAULT_MARKER_SIZE + 1),
                    dataBytes.toInt(DEFAULT_MARKER_SIZE + 3),
                    dataBytes.toInt(FILE_INFO_SIZE - 4)
                )
            }
        }
        return null
    }

    /**
     * Returns the byte count and CRC32 of the same file data that createFileNewProfile splits into
     * packets.
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val byteArray = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        return Pair(byteArray.size.toLong(), Utils.obtainCrc32(byteArray))
    }

    /**
     * Fills a 92-byte config: the fixed leading bytes, then the image bytes at size-4, size-3 and
     * size-2 copied into positions 4 to 6, with the other bytes left zero. A CRC32 of the first 88
     * bytes is stored in bytes 88 to 91, low byte first. The image must be at least 4 bytes long,
     * or the reads go out of range.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val byteArray = OTAFileHelper.getFileData(null) ?: return null
        val size = byteArray.size
        val data = ByteArray(CONFIG_LENGTH)
        val checkCrc32Index = size - 4
        val checkCrc32Pos = size - 3
        val checkCrc32Start = size - 2
        NTLog.d("obtainOtaConfig dataSize:$size $checkCrc32Index")
        data[0] = 0x58
        data[1] = 0
        data[2] = 0
        data[3] = 0x00

        data[4] = byteArray[checkCrc32Index]
        data[5] = byteArray[checkCrc32Pos]
        data[6] = byteArray[checkCrc32Start]
        data[8] = 0
        val crc32 = Utils.obtainCrc32(data, 0, CONFIG_LENGTH - 4)
        data[88] = (crc32).toByte()
        data[89] = (crc32 shr 8).toByte()
        data[90] = (crc32 shr 16).toByte()
        data[91] = (crc32 shr 24).toByte()
        return data
    }

    /**
     * Sends the command byte followed by the config, 93 bytes for a 92-byte config, and returns
     * the reply status.
     */
    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")
        val buffer = ByteBuffer.allocate(1 + data.size)
        buffer.put(SEND_OTA_CONFIG).put(data)
        buffer.rewind()
        val dataBytes = otaDevice?.syncSend(RESPONSE_OTA_CONFIG, buffer.array())
        return dataBytes?.getIntOrNull(1)
    }

    /**
     * Values from 1 to 660 pass through unchanged. Zero, negatives and anything from 661 up become
     * 661.
     */
    private fun getMtu(mtu: Int): Int {
        if (mtu !in 1 until DEFAULT_MTU_SPP) {
            return DEFAULT_MTU_SPP
        }
        return mtu
    }

    companion object {
        /**
         * Four-byte marker that follows the command in most requests and is expected at the start
         * of several replies. OTA_MESSAGE_MARKER_0 to 3 hold the same values.
         */
        private val DEFAULT_MARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)
        private val BREAK_POINT_MARKER = byteArrayOf(0x1, 0x2, 0x3, 0x4)

        /**
         * Reply codes passed to syncSend with each request; each sent command has a matching
         * RESPONSE code.
         */
        const val RESPONSE_OTA_MESSAGE = 0x83.toByte()
        const val RESPONSE_OTA_LINE = 0x8B.toByte()
        const val RESPONSE_OTA_CONFIG = 0x87.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()

        const val SEND_OTA_MESSAGE = 0x82.toByte()
        const val SEND_OTA_LINE = 0x85.toByte()
        const val SEND_OTA_CONFIG = 0x86.toByte()
        const val SEND_OTA_FINISH = 0x88.toByte()
        const val OVERWRITING_CONFIRM = 0x92.toByte()

        /**
         * Command byte, four marker bytes, then the size and CRC32 fields.
         */
        private const val FILE_INFO_SIZE = 13
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        /**
         * 45 bytes in all: the 13-byte file-info length plus the 32-byte random code.
         */
        private const val BREAK_POINT_SIZE = FILE_INFO_SIZE + BREAK_POINT_RANDOM_CODE_SIZE
        /**
         * Includes the trailing 4-byte CRC32 written by obtainOtaConfig.
         */
        private const val CONFIG_LENGTH = 92

        const val RESUME_OTA: Byte = 0x8C.toByte()
        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()


        const val SEND_FILE_INFO = 0x80.toByte()
        const val RESPONSE_FILE_INFO = 0x81.toByte()
        const val GET_CURRENT_VERSION = 0x8E.toByte()
        const val RESPONSE_CURRENT_VERSION = 0x8F.toByte()

        const val APPLY_IMG = 0x90.toByte()
        const val RESPONSE_APPLY_IMG = 0x91.toByte()

        private const val IMAGE_STEREO = 0

        private const val TYPE_CONNECT_STEREO = 0
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2

        private const val DEFAULT_MARKER_SIZE = 4

        private const val INDEX_TYPE = DEFAULT_MARKER_SIZE + 1
        private const val INDEX_VERSION = DEFAULT_MARKER_SIZE + 2

        private const val OTA_MESSAGE_MARKER_0 = 0x42.toByte()
        private const val OTA_MESSAGE_MARKER_1 = 0x45.toByte()
        private const val OTA_MESSAGE_MARKER_2 = 0x53.toByte()
        private const val OTA_MESSAGE_MARKER_3 = 0x54.toByte()

        private const val MASK_1 = 0x08
        private const val MASK_2 = 0x10
        private const val MASK_3 = 0x18


        private const val CRC32_UNIT = 256
        /**
         * Fallback MTU; each packet carries at most one byte less than this of image data.
         */
        private const val DEFAULT_MTU_SPP = 661

        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = DEFAULT_MTU_SPP - 1

        /**
         * Argument passed to OTAFileHelper.getFileData for the data that is split into packets and
         * checksummed.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256

        /**
         * Minimum chunk size in bytes.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 1024 * 4


        private const val OTA_SUCCESS = 1

        /**
         * Full progress value, and also the divisor that yields the one-percent chunk size.
         */
        private const val PROGRESS_SIZE = 100

        private const val APPLY_IMG_SUCCESS = 1

    }

}
