/*
 * Runs a firmware update over an OTADevice as a fixed chain of request/response exchanges: version
 * query, image request, resume check, file info, config, chunked data transfer and overwrite
 * confirmation. process() runs these steps in order and stops at the first one that fails; each
 * step sends a command byte through syncSend and names the response byte it waits for. The
 * firmware bytes from OTAFileHelper are cut into CRC blocks of OTA Line packets, and each block
 * ends with an OTA Message that carries the block's CRC32. The resume offset the device reports
 * picks the first block to send, and progress lives in one field that getSendProcess reads.
 */
package com.taltato.donphan.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.donphan.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

/**
 * setOTADevice must be called before process(); while otaDevice is null every syncSend yields null
 * and the first step fails.
 */
class DonphanOTAProcess : OTAProcess() {
    companion object {
        // ota config
        private const val TYPE_CONNECT_STEREO = 0 // 耳机左右已连接
        private const val TYPE_CONNECT_LEFT = 1   // 左耳连接
        private const val TYPE_CONNECT_RIGHT = 2  // 右耳连接
        private const val IMAGE_STEREO = 0        // dual image
        /**
         * Response offsets: byte 0 is the response key and bytes 1 to 4 are the marker (see
         * plusMarker), so the connection type is at 5 and the version bytes start at 6.
         */
        private const val INDEX_TYPE = 5
        private const val INDEX_VERSION = 6
        /**
         * Used as shift amounts to take the bytes of a 32-bit CRC, lowest byte first.
         */
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24
        /**
         * Passed to getFileData and also used as the alignment unit and size threshold when sizing
         * CRC blocks.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256
        /**
         * Upper bound on the firmware bytes in one OTA Line packet.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660
        /**
         * Lower bound on the size of a CRC block.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 4096
        /**
         * Used as the MTU when the reported MTU is out of range.
         */
        private const val DEFAULT_MTU_SPP = 661

        private const val CRC32_UNIT = 256
        private const val DEFAULT_MARKER_SIZE = 4
        private val DEFAULT_MARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)
        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)
        /**
         * 45 bytes: command (1), marker (4), random codes (32), break-point marker (4) and CRC32
         * (4).
         */
        private const val BREAK_POINT_SIZE = 45
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        /**
         * 13 bytes: command, marker, then four bytes each for file size and CRC32.
         */
        private const val FILE_INFO_SIZE = DEFAULT_MARKER_SIZE + 4 + 4 + 1
        /**
         * 88 bytes of fields followed by a 4-byte CRC32 of those fields.
         */
        private const val CONFIG_LENGTH = 92
        private const val PROGRESS_SIZE = 100

        /**
         * Request command bytes; the matching RESPONSE_* values below are the keys syncSend waits
         * for.
         */
        const val GET_CURRENT_VERSION: Byte = 0x8e.toByte()
        const val SEND_OTA_LINE: Byte = 0x85.toByte() // Send OtA Line
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte() // Send OTA Message
        const val SEND_OTA_FINISH: Byte = 0x88.toByte() // Send OTA Finish
        const val SEND_FILE_INFO: Byte = 0x80.toByte() // 发送OTA整包固件的信息
        const val APPLY_IMG: Byte = 0x90.toByte() // 申请镜像
        const val SEND_OTA_CONFIG: Byte = 0x86.toByte() // 发送OTA配置
        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte() // 覆写确认
        const val RESUME_OTA: Byte = 0x8c.toByte() // 续传OTA

        const val RESPONSE_CURRENT_VERSION: Byte = 0x8f.toByte() // 回复 获取蓝牙固件版本信息
        const val RESPONSE_OTA_LINE: Byte = 0x8b.toByte() // 回复 发送OtA Line
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte() // 回复 发送OTA Message
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte() // 回复 发送OTA Finish
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte() // 回复 发送OTA整包固件的信息
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte() // 回复 申请镜像
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte() // 回复 发送OTA配置
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte() // 回复 覆写确认
        const val RESPONSE_RESUME_OTA: Byte = 0x8d.toByte() // 回复 续传OTA

        private const val OTA_MESSAGE_MARKER_0: Byte = 0x42
        private const val OTA_MESSAGE_MARKER_1: Byte = 0x45
        private const val OTA_MESSAGE_MARKER_2: Byte = 0x53
        private const val OTA_MESSAGE_MARKER_3: Byte = 0x54

        /**
         * Status value read from byte 1 of a response.
         */
        private const val OTA_SUCCESS = 0x01
        private const val APPLY_IMG_SUCCESS = 0x01
    }

    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    private var otaDevice: OTADevice? = null
    /**
     * Holds the number of CRC blocks sent so far, and PROGRESS_SIZE after a successful transfer.
     */
    private var progress = 0 // default 0

    override fun getSendProcess(): Int = progress
    private fun updateProgress(progress: Int) {
        this.progress = progress
    }

    override suspend fun process(): Boolean {
        val check = checkVersion()
        if (!check) return false

        val startOtaResult = applyImg()
        if (!startOtaResult) return false

        // A null result means the resume request got no usable answer; otherwise it is a byte
        // offset already held by the device.
        val resume = checkBreakPoint() ?: return false
        val sendFileInfoResult = checkFileInfo() ?: return false

        if (!checkOTAConfig()) return false
        // The MTU from the file-info reply and the resume offset both feed the transfer.
        return startOTASend(sendFileInfoResult, resume)
    }

    override fun setOTADevice(device: OTADevice) {
        otaDevice = device
    }

    private suspend fun startOTASend(result: SendFileInfoResult, breakPoint: Int): Boolean {
        // profileSize is the block size in bytes, used below to turn the resume byte offset into a
        // block index.
        val (profileSize, otaDataSplit) = createFileNewProfile(result.mtu) ?: return false
        val onePercentByte = profileSize
        if (otaDataSplit.isEmpty() || onePercentByte == 0) return false

        // Integer division rounds down, so a partly sent block is sent again from its start; for
        // example, offset 10000 with 4096-byte blocks gives index 2 (byte 8192).
        val index = (breakPoint / onePercentByte)
        NTLog.d("otaData start. startCount:$index($breakPoint/$onePercentByte)")
        val otaResult = startOta(otaDataSplit, index, ::updateProgress)
        NTLog.d("otaResult:$otaResult")
        if (otaResult == null || otaResult != OTA_SUCCESS) {
            otaDevice?.onFail()
            return false
        }

        // Sets the final value directly, because the per-block count need not equal PROGRESS_SIZE.
        updateProgress(PROGRESS_SIZE)
        otaDevice?.onSuccess()
        otaDevice?.updateProcess()

        // Its result is ignored; the call also disconnects the device.
        overwritingConfirm()

        return true
    }



    /**
     * 把固件分成若干个crc块，每块由多个OTA Line包组成，块尾附带该块crc32的OTA Message包。
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        val data = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val imageSize = data.size
        // Example: a 1,000,000-byte image with MTU 661 gives 660-byte packets.
        val bleSinglePacketLen = calculateBLESinglePacketLen(imageSize, getMtu(mMtu))
        val numberOfBlePackets: Int =
            (imageSize + bleSinglePacketLen - 1) / bleSinglePacketLen
        // For the same image this gives 10240-byte blocks, so percentCount is 98: 97 full blocks
        // and a last block of 6720 bytes.
        val onePercentBytes = calculateBLEOnePercentBytes(imageSize)
        val percentCount = (imageSize + onePercentBytes - 1) / onePercentBytes
        var crcOffset = 0
        val otaAllData = mutableListOf<MutableList<ByteArray>>()
        NTLog.d("new profile: $imageSize $numberOfBlePackets $onePercentBytes $percentCount")

        for (count in 0 until percentCount) {
            if (bleSinglePacketLen == 0) NTLog.e(">>")
            // Ceiling division: a 10240-byte block needs 16 packets of up to 660 bytes.
            var crcCount = (onePercentBytes + bleSinglePacketLen - 1) / bleSinglePacketLen

            var currOnePercentBytes = onePercentBytes
            // build crc from crc_offset
            val crcData = mutableListOf<ByteArray>()
            // The last block takes whatever is left: 6720 bytes, which needs 11 packets.
            if (percentCount - 1 == count) {
                currOnePercentBytes = data.size - crcOffset
                crcCount = (currOnePercentBytes + bleSinglePacketLen - 1) / bleSinglePacketLen
            }
            // The list is added now and filled below; it is the same mutable list, so the packets
            // still end up in otaAllData.
            otaAllData.add(crcData)
            for (crcPacketCount in 0 until crcCount) {
                var size = bleSinglePacketLen
                if (crcPacketCount == crcCount - 1) {
                    // Only the last packet of a block can be short: 10240 % 660 = 340 and 6720 %
                    // 660 = 120; a remainder of zero means a full packet.
                    val remainingBytes = currOnePercentBytes % bleSinglePacketLen
                    size = if (remainingBytes != 0) remainingBytes else bleSinglePacketLen
                }
                // One extra byte at the front for the SEND_OTA_LINE command.
                val buffer = ByteArray(size + 1)
                buffer[0] = SEND_OTA_LINE
                data.copyInto(buffer, 1, crcOffset, crcOffset + size)
                crcData.add(buffer)
                crcOffset += size
            }

            // crcOffset now points just past the block, so subtracting the block length gives the
            // block's start for its CRC32.
            val crc = Utils.obtainCrc32(data, crcOffset - currOnePercentBytes, currOnePercentBytes)
            crcData.add(obtainOTAMessage(crc))
        }

        return onePercentBytes to otaAllData
    }

    /**
     * 9 bytes: command, the four marker bytes, then the CRC32 lowest byte first.
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        return byteArrayOf(
            SEND_OTA_MESSAGE,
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
     * 计算每1%固件的字节数
     *
     * @param imageSize 固件大小
     * @return 返回计算1%固件的值
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        // Starts from one hundredth of the image. Example: 1,000,000 gives 10000, which is rounded
        // up to the next multiple of 256, 10240.
        var result = imageSize / PROGRESS_SIZE
        // Images smaller than 256 bytes become a single block, which the floor below then raises
        // to 4096.
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) { // 如果大小不足BLE_SINGLE_PACKE_MAC_BYTES
            result = imageSize
        } else {
            val fillValue =
                if (result < BLE_SINGLE_PACKE_MAC_BYTES) BLE_SINGLE_PACKE_MAC_BYTES - result
                else BLE_SINGLE_PACKE_MAC_BYTES - result % BLE_SINGLE_PACKE_MAC_BYTES
            if (fillValue != 0) {
                result += fillValue
            }
        }
        // Blocks are at least 4096 bytes, so small images have fewer than 100 blocks.
        if (result < ONE_PERCENT_BYTES_SIZE) {
            result = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d(
            "imageSize = $imageSize onePercentBytes = $result crc total Count ${
                (imageSize + result - 1) / result
            }"
        )
        return result
    }

    /**
     * Passes when any stereo version reply is parsed; the version itself is only logged.
     */
    private suspend fun checkVersion(): Boolean {
        val result = getCurrentVersion()
        NTLog.d("version:$result")
        return result != null
    }

    /**
     * Asks for the dual image; the step passes only when the status byte equals APPLY_IMG_SUCCESS.
     */
    private suspend fun applyImg(): Boolean {
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        return result == APPLY_IMG_SUCCESS
    }

    /**
     * Looks up the stored record for this device address. Its saved random codes are sent only
     * when its MD5 matches the current file; otherwise zeros are sent. The device's new codes are
     * saved with the current MD5, and its offset is returned.
     */
    private suspend fun checkBreakPoint(): Int? {
        val resumeEnable = DonphanManager.getOTAFirmware(otaDevice?.address ?: "")
        val md5 = obtainMd5()
        NTLog.d("resume  md5:$md5   resume.md5:${resumeEnable?.fileMD5}")
        val codes = if (resumeEnable?.fileMD5 == md5) {
            resumeEnable?.codesBytes
        } else {
            null
        }
        val codeRes = codes?.contentToHexString()
        NTLog.d("resume:$resumeEnable md5:$md5 codes:$codeRes")

        val result = sendBreakPointCheckReq(codes)
        val resumeOtaResult = result?.result
        NTLog.d("resumeOtaResult:$result,index:$resumeOtaResult")
        // Saves the record whenever the device answers, so a later run can resume with these
        // codes.
        if (result != null) {
            DonphanManager.updateOTAFirmware(
                otaDevice?.address ?: "",
                md5,
                result.random
            )
        }
        return result?.result
    }

    /**
     * Builds the 92-byte config from the firmware and passes only when the device returns
     * OTA_SUCCESS.
     */
    private suspend fun checkOTAConfig(): Boolean {
        val config = obtainOtaConfig()
        if (config == null) {
            NTLog.e("otaConfig is null")
            return false
        }

        val result = sendOtaConfig(config)
        NTLog.d("sendOtaConfigResult:$result")
        return result == OTA_SUCCESS
    }

    /**
     * Sends the size and CRC32 of the whole image; the reply holds the MTU that startOTASend uses.
     */
    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            NTLog.e("fileInfo is null")
            return null
        }

        val sendFileInfoResult = sendFileInfo(fileInfo.first, fileInfo.second)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    /**
     * Sends blocks from startCount to the end, one packet at a time, and each packet must be
     * acknowledged before the next. After the last block it sends SEND_OTA_FINISH and returns that
     * reply's status byte; if a packet fails or there is no finish reply, it returns null.
     */
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$startCount")
        var success = true

        // Reports the starting block so a resumed transfer does not show zero progress.
        action(startCount)
        run otaBreak@{
            for (index in startCount until data.size) {
                NTLog.d("startOta $index/${data.size}")
                val array = data[index]
                for (otaIndex in 0 until array.size) {
                    val item = array[otaIndex]
                    success = syncSendOta(item)
                    NTLog.d("sendOta $otaIndex/${array.size}  index:$index $success")
                    // Leaves both loops at once; success stays false, so no finish command is
                    // sent.
                    if (success.not()) return@otaBreak
                }

                // Counts a block only after its CRC message has been accepted.
                action(index + 1)
                otaDevice?.updateProcess()
            }
        }

        if (success) {
            val result = otaDevice?.syncSend(
                RESPONSE_OTA_FINISH,
                byteArrayOf(SEND_OTA_FINISH)
            )
            return result?.getIntOrNull(1)
        }

        return null
    }

    /**
     * Chooses the expected response from the packet's first byte: a CRC message needs status
     * OTA_SUCCESS, and a data line needs a reply exactly one byte long.
     */
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        when (data.getOrNull(0) ?: return false) {
            SEND_OTA_MESSAGE -> {
                val result = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data) ?: return false
                val resultCode = result.getIntOrNull(1) ?: return false
                return resultCode == OTA_SUCCESS
            }

            SEND_OTA_LINE -> {
                val result = otaDevice?.syncSend(RESPONSE_OTA_LINE, data) ?: return false
                return result.size == 1
            }

            else -> return false
        }
    }

    /**
     * Disconnects whatever the result is; a missing result comes back as 0.
     */
    private suspend fun overwritingConfirm(): Int {
        val result = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$result")
        otaDevice?.disconnect()
        return result ?: 0
    }

    // 获取当前版本信息
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        // 13 bytes: the 5-byte key and marker, then file size and CRC32. If no file data is
        // available, those bytes are left as zero.
        val buffer = ByteBuffer.allocate(13)
        buffer.put(plusMarker(GET_CURRENT_VERSION))
        obtainFileCrc32()?.let { info ->
            info.first.toByteArray()?.let {
                buffer.put(it)
            }
            info.second.toByteArray()?.let {
                buffer.put(it)
            }
        }

        val result = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, buffer.array())
        // The reply must echo the response key and the marker, or it is treated as no version.
        if (result != null && result.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
            val type = result.getIntOrNull(INDEX_TYPE) ?: return null
            when (type) {
                TYPE_CONNECT_STEREO -> {
                    val data = result.copyOfRange(INDEX_VERSION, result.size)
                    return BaseFirmwareVersion.create(data)
                }

                TYPE_CONNECT_LEFT -> {
                    NTLog.e("Not Support TYPE_CONNECT_LEFT")
                    return null
                }

                // Like any other type, this falls through to return null.
                TYPE_CONNECT_RIGHT -> NTLog.e("Not Support TYPE_CONNECT_RIGHT")
            }
        }
        return null
    }

    // 申请镜像
    private suspend fun applyImg(imgType: Int): Int? {
        val result = otaDevice?.syncSend(
            RESPONSE_APPLY_IMG,
            byteArrayOf(APPLY_IMG, imgType.toByte())
        )
        return result?.getIntOrNull(1)
    }

    /**
     * Builds 5 bytes: the command key followed by the 4 marker bytes.
     */
    private fun plusMarker(key: Byte): ByteArray {
        val buffer = ByteArray(DEFAULT_MARKER_SIZE + 1)
        for (index in buffer.indices) {
            if (index == 0) {
                buffer[index] = key
            } else {
                buffer[index] = DEFAULT_MARKER[index - 1]
            }
        }
        return buffer
    }

    /**
     * Hashes the whole firmware with MD5; when there is no file it hashes an empty array.
     */
    private fun obtainMd5(): String {
        val data = OTAFileHelper.getFileData(null) ?: byteArrayOf()
        val bytes = MessageDigest.getInstance("MD5").digest(data)
        // Each byte becomes two uppercase hex digits.
        return bytes.fold("") { str, it -> str + "%02X".format(it) }
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
        buffer.put(RESUME_OTA).put(DEFAULT_MARKER)
        for (i in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            // Missing or short codes are padded with zero bytes up to 32.
            val byte: Byte = randomCodes?.getOrNull(i) ?: 0
            buffer.put(byte)
        }
        buffer.put(BREAK_POINT_MARKER)
        buffer.rewind()
        // Skips the command and the marker; the CRC covers the 32 codes and the break-point
        // marker.
        buffer.position(5)
        val src = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE + BREAK_POINT_MARKER.size)
        // After this read the position is 41, so the CRC below fills the last four bytes.
        buffer.get(src)
        val crc32 = Utils.obtainCrc32(src)
        buffer.put(crc32.toByteArray())
        buffer.rewind()

        val result = otaDevice?.syncSend(RESPONSE_RESUME_OTA, buffer.array())
        if (result == null) return null
        NTLog.d("resume   response:${result.contentToHexString()}")
        // The offset is read by toInt(1, 4), and bytes 5 to 36 are the device's 32 new random
        // codes.
        return ResumeOtaResult(
            result.toInt(1, 4),
            result.copyOfRange(5, 37)
        )
    }

    /**
     * Returns the image length and the CRC32 of the whole image as a pair.
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val data = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val fileCrc32 = Utils.obtainCrc32(data)
        return data.size.toLong() to fileCrc32
    }

    private suspend fun sendFileInfo(fileSize: Long, crc32: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $fileSize $crc32")
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(SEND_FILE_INFO).put(DEFAULT_MARKER)
        buffer.put(fileSize.toByteArray()).put(crc32.toByteArray())
        buffer.rewind()
        val result = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array()) ?: return null
        // The three fields are read at offsets 5, 7 and 9, after the echoed key and marker.
        return if (result.startWith(plusMarker(RESPONSE_FILE_INFO))) {
            SendFileInfoResult(
                result.toInt(5),
                result.toInt(7),
                result.toInt(9)
            )
        } else null
    }

    /**
     * Bytes 0 to 3 are fixed and bytes 4 to 6 are copied from the fourth-, third- and second-last
     * bytes of the firmware; the other bytes up to 87 stay zero. The CRC32 of bytes 0 to 87 is
     * stored in bytes 88 to 91, lowest byte first. Firmware shorter than 4 bytes makes the
     * indexing throw.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val data = OTAFileHelper.getFileData(null) ?: return null
        val dataSize = data.size
        val configData = ByteArray(CONFIG_LENGTH)
        NTLog.d("obtainOtaConfig dataSize:$dataSize ${dataSize - DEFAULT_MARKER_SIZE}")
        configData[0] = 0x58
        configData[1] = 0x00
        configData[2] = 0x00
        configData[3] = 0x00
        configData[4] = data[dataSize - 4] // 倒数第四个字节
        configData[5] = data[dataSize - 3] // 倒数第三个字节
        configData[6] = data[dataSize - 2] // 倒数第二个字节
        configData[8] = 0x00
        val crc32 = Utils.obtainCrc32(configData, 0, 88).toInt()
        configData[88] = crc32.toUByte().toByte()
        configData[89] = (crc32 shr MASK_1).toUByte().toByte()
        configData[90] = (crc32 shr MASK_2).toUByte().toByte()
        configData[91] = (crc32 shr MASK_3).toUByte().toByte()
        return configData
    }

    // send ota config
    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")
        // Prefixes the config with its command byte, giving 93 bytes.
        val buffer = ByteBuffer.allocate(1 + data.size)
        buffer.put(SEND_OTA_CONFIG).put(data)
        buffer.rewind()
        val result = otaDevice?.syncSend(RESPONSE_OTA_CONFIG, buffer.array()) ?: return null
        return result.getIntOrNull(1)
    }

    /**
     * Sends the key and marker; the result is the status byte at index 1.
     */
    private suspend fun sendOverwritingConfirm(): Int? {
        val result = otaDevice?.syncSend(
            RESPONSE_OVERWRITING_CONFIRM,
            plusMarker(OVERWRITING_CONFIRM)
        )
        return result?.getIntOrNull(1)
    }

    /**
     * One byte of the MTU is kept back for the command. Examples: MTU 661 gives 660 (the cap), MTU
     * 300 gives 299, and a 100-byte image with MTU 661 gives 100.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // 如果总固件大小小于MTU-1(回复响应,需要扣掉一个字节)则只传输该数据即可
        if (imageSize != 0 && imageSize < mtu - 1) return imageSize
        if (mtu - 1 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO)
            return BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
        return mtu - 1 // 回复响应,需要扣掉一个字节
    }

    private fun getMtu(mtu: Int): Int {
        // Zero, negative, or 661 and above all map to 661; anything else is kept as it is.
        if (mtu < 1 || mtu >= DEFAULT_MTU_SPP) return DEFAULT_MTU_SPP
        return mtu
    }
}
