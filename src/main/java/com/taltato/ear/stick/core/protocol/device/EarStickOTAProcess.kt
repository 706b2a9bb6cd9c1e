/*
 * Runs a firmware update over a request/response link to the device held in otaDevice, and keeps
 * the update's progress. process() calls the steps in a fixed order: version query, image apply,
 * resume check, file info, config, then the data transfer; any null or failed reply stops the
 * chain with false. The resume step returns a byte offset, which is turned into the index of the
 * first chunk to send. The firmware is split into chunks of line packets, each ending in a CRC
 * message. The progress field counts finished chunks while sending and is set to 100 on success.
 */
package com.taltato.ear.stick.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.ear.stick.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class EarStickOTAProcess : OTAProcess() {

    companion object {
        const val GET_CURRENT_VERSION = 0x8e.toByte()
        const val RESPONSE_CURRENT_VERSION = 0x8f.toByte()
        const val RESUME_OTA = 0x8c.toByte()
        const val RESPONSE_RESUME_OTA = 0x8d.toByte()
        const val APPLY_IMG = 0x90.toByte()
        const val RESPONSE_APPLY_IMG = 0x91.toByte()
        const val SEND_FILE_INFO = 0x80.toByte()
        const val RESPONSE_FILE_INFO = 0x81.toByte()
        const val SEND_OTA_CONFIG = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG = 0x87.toByte()
        const val SEND_OTA_LINE = 0x85.toByte()
        const val RESPONSE_OTA_LINE = 0x8b.toByte()
        const val SEND_OTA_MESSAGE = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE = 0x83.toByte()

        const val SEND_OTA_FINISH = 0x88.toByte()

        const val RESPONSE_OTA_FINISH = 0x84.toByte()

        /**
         * Every framed request and reply carries these four bytes right after the command byte;
         * plusMarker builds that five-byte prefix.
         */
        private val DEFAULT_MARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54); // BEST

        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04);

        const val OVERWRITING_CONFIRM = 0x92.toByte()

        const val RESPONSE_OVERWRITING_CONFIRM = 0x93.toByte()

        /**
         * Holds a 4-byte length, the file's trailing bytes, and a 4-byte CRC over everything
         * before it.
         */
        private const val CONFIG_LENGTH = 92

        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32

        /**
         * 1 command byte + 4 marker + 32 random code bytes + 4 break point marker + 4 CRC bytes =
         * 45.
         */
        private const val BREAK_POINT_SIZE = 45

        private const val DEFAULT_MTU_SPP = 661

        private const val FILE_INFO_SIZE = 13

        private const val DEFAULT_MARKER_SIZE = 4

        private const val CRC32_UNIT = 256

        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256

        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660

        private const val PROGRESS_SIZE = 100

        private const val INDEX_TYPE = 5
        private const val INDEX_VERSION = 6

        private const val APPLY_IMG_SUCCESS = 1

        private const val OTA_SUCCESS = 1

        private const val OTA_MESSAGE_MARKER_0 = 0x42.toByte()
        private const val OTA_MESSAGE_MARKER_1 = 0x45.toByte()
        private const val OTA_MESSAGE_MARKER_2 = 0x53.toByte()
        private const val OTA_MESSAGE_MARKER_3 = 0x54.toByte()

        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24

        private const val TYPE_CONNECT_STEREO = 0

        private const val IMAGE_STEREO = 0

        private const val TYPE_CONNECT_LEFT = 1

        private const val TYPE_CONNECT_RIGHT = 2

        /**
         * Lower bound for the chunk size, so no image is split into chunks smaller than 4096
         * bytes.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 4 * 1024
    }

    /**
     * Must be set through setOTADevice before process(); with no device, each send step yields
     * null and the update fails.
     */
    private var otaDevice: OTADevice? = null
    /**
     * Holds the number of chunks sent so far, the value startOta reports through its callback, and
     * becomes 100 after a successful finish.
     */
    private var progress = 0

    fun updateProgress(progress: Int) {
        this.progress = progress
    }

    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    override fun getSendProcess(): Int = progress

    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    /**
     * Each step must succeed before the next; the resume offset and the file info reply are
     * carried into startOTASend.
     */
    override suspend fun process(): Boolean {
        if (!checkVersion()) return false
        if (!applyImg()) return false
        val checkBreakPoint = checkBreakPoint() ?: return false
        val fileInfoResult = checkFileInfo() ?: return false
        if (!checkOTAConfig()) return false
        return startOTASend(fileInfoResult, checkBreakPoint)
    }

    private suspend fun startOTASend(fileInfoResult: SendFileInfoResult, checkBreakPoint: Int): Boolean {
        val result = createFileNewProfile(fileInfoResult.mtu) ?: return false
        val data = result.second
        val resultBagSize = result.first
        if (data.isEmpty() || resultBagSize == 0) return false
        // Integer division skips only whole chunks already on the device. For example, offset
        // 20480 with 4096-byte chunks gives startCount 5; offset 21000 also gives 5, so the partly
        // sent chunk is resent from its start.
        val startCount = checkBreakPoint / resultBagSize
        NTLog.d("otaData start. startCount:$startCount($checkBreakPoint/$resultBagSize)")
        // A null result, from a failed packet or missing device, falls through to the failure
        // branch below.
        val otaResult = startOta(data, startCount, ::updateProgress)
        NTLog.d("otaResult:$otaResult")
        return when (otaResult) {
            OTA_SUCCESS -> {
                updateProgress(PROGRESS_SIZE)
                otaDevice?.onSuccess()
                otaDevice?.updateProcess()
                // The confirm step's result is not checked; success is returned once the finish
                // reply reports 1.
                overwritingConfirm()
                true
            }

            else -> {
                otaDevice?.onFail()
                return false
            }
        }
    }

    /**
     * Returns byte 1 of the finish reply, or null if any packet fails or no device is set.
     */
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit,
    ): Int? {
        var index = startCount
        NTLog.e("startOta startCount:$index")
        // Reports the starting chunk index first, so a resumed update shows its skipped chunks as
        // already done.
        action(index)
        while (index < data.size) {
            NTLog.d("startOta $index/${data.size}")
            val chunk = data[index]
            for (j in chunk.indices) {
                val sendOtaResult = syncSendOta(chunk[j])
                NTLog.d("sendOta $j/${chunk.size}  index:$index $sendOtaResult")
                if (!sendOtaResult) {
                    return null
                }
            }
            // Progress goes up only after every packet of the chunk, including its CRC message, is
            // acknowledged.
            action(++index)
            otaDevice?.updateProcess()
        }
        val device = otaDevice ?: return null
        // The finish command is sent only after the last chunk.
        val finishResult = device.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH))
        return finishResult?.getIntOrNull(1)
    }

    /**
     * Chooses how to judge the reply by the packet's first byte: a CRC message needs byte 1 of the
     * reply to equal 1, a line packet needs a reply exactly one byte long, and an empty packet or
     * any other first byte fails at once.
     */
    private suspend fun syncSendOta(packet: ByteArray): Boolean {
        val cmd = packet.getOrNull(0)
        return if (cmd != null && cmd == SEND_OTA_MESSAGE) {
            val device = otaDevice ?: return false
            val result = device.syncSend(RESPONSE_OTA_MESSAGE, packet)
            result != null && result.getIntOrNull(1) == OTA_SUCCESS
        } else if (cmd != null && cmd == SEND_OTA_LINE) {
            val device = otaDevice ?: return false
            val result = device.syncSend(RESPONSE_OTA_LINE, packet)
            result != null && result.size == 1
        } else {
            false
        }
    }

    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        // Disconnects whether or not the confirm got a reply.
        otaDevice?.disconnect()
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val device = otaDevice ?: return null
        // The request is only the five-byte prefix, the confirm command followed by the marker.
        val data = plusMarker(OVERWRITING_CONFIRM)
        val result = device.syncSend(RESPONSE_OVERWRITING_CONFIRM, data)
        return result?.getIntOrNull(1)
    }

    // Splits the firmware into CRC-checked chunks, each a list of line packets followed by a CRC message
    private fun createFileNewProfile(mMtu: Int): Pair<Int, MutableList<MutableList<ByteArray>>>? {
        // Reads the file with 256 as its argument, the same call obtainFileCrc32 uses, so the
        // chunks cover the same bytes the whole-file CRC was taken over.
        val otaFile = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val size = otaFile.size
        val bleSinglePacketLen = calculateBLESinglePacketLen(size, getMtu(mMtu))
        // Lines is the ceiling of size over packet length and is only logged.
        val lines = (size + bleSinglePacketLen - 1) / bleSinglePacketLen
        val onePercentBytes = calculateBLEOnePercentBytes(size)
        // Ceiling division. For example, size 10000 with 4096-byte chunks gives 3 chunks of 4096,
        // 4096 and 1808 bytes.
        val maxCount = (size + onePercentBytes - 1) / onePercentBytes
        var offset = 0
        val list = mutableListOf<MutableList<ByteArray>>()
        NTLog.d("new profile: $size $lines $onePercentBytes $maxCount")
        var index = 0
        for (i in 0 until maxCount) {
            if (bleSinglePacketLen == 0) {
                NTLog.e(">>")
            }
            var bleCount = onePercentBytes / bleSinglePacketLen // 一个crc校验循环的 需要分包发送的包数
            bleCount = if ((onePercentBytes % bleSinglePacketLen) != 0) bleCount + 1 else bleCount
            var chunkSize = onePercentBytes
            val lastIndex = maxCount - 1
            // The last chunk takes whatever is left. For example, 1808 bytes with 660-byte packets
            // gives 3 packets of 660, 660 and 488.
            if (lastIndex == i) {
                chunkSize = size - index
                bleCount =
                    if ((chunkSize % bleSinglePacketLen) == 0) (chunkSize / bleSinglePacketLen) else (chunkSize / bleSinglePacketLen) + 1
            }
            val packets = mutableListOf<ByteArray>()
            list.add(packets)
            var otaManagerCount = index
            for (k in 0 until bleCount) {
                var mtuTemp = bleSinglePacketLen
                // Only the final packet of a chunk may be short. When chunkSize divides evenly it
                // stays full length, so the packet lengths in a chunk always add up to chunkSize.
                if (k == bleCount - 1) {
                    if ((chunkSize % bleSinglePacketLen) == 0) {
                        mtuTemp = bleSinglePacketLen
                    } else {
                        mtuTemp = chunkSize % bleSinglePacketLen
                    }
                }
                val data = ByteArray(mtuTemp + 1)
                data[0] = SEND_OTA_LINE
                System.arraycopy(otaFile, otaManagerCount, data, 1, mtuTemp)
                otaManagerCount += mtuTemp
                packets.add(data)
            }
            // The CRC covers exactly the chunkSize bytes just split into packets. The CRC
            // message goes last in the chunk, so the device checks it after every line packet of
            // that chunk.
            val crc = Utils.obtainCrc32(otaFile, index, chunkSize)
            val crcData = obtainOTAMessage(crc)
            packets.add(crcData)
            index += chunkSize
        }
        // The chunk size, not the packet length, goes back to startOTASend, because the resume
        // offset is divided by it.
        return onePercentBytes to list
    }

    /**
     * Nine bytes: command, four marker bytes, then the low 32 bits of the CRC, least significant
     * byte first.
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
     * Takes one hundredth of the image and raises it to the next multiple of 256 strictly above
     * it, even when it is already a multiple; the result is then at least 4096. For example,
     * 1,000,000 bytes gives 10000, plus 240 is 10240, so 98 chunks.
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var onePercentBytes = imageSize / PROGRESS_SIZE
        // Images under 256 bytes fit in one chunk. The 4096 floor below still applies, and one
        // chunk of that size covers such an image.
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) onePercentBytes = imageSize
        else {
            val tempSize =
                if (onePercentBytes < BLE_SINGLE_PACKE_MAC_BYTES) BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes
                else BLE_SINGLE_PACKE_MAC_BYTES - (onePercentBytes % BLE_SINGLE_PACKE_MAC_BYTES)
            if (tempSize != 0) onePercentBytes += tempSize
        }
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) onePercentBytes = ONE_PERCENT_BYTES_SIZE
        NTLog.d("imageSize = $imageSize onePercentBytes = $onePercentBytes crc total Count ${(imageSize + onePercentBytes - 1) / onePercentBytes}")
        return onePercentBytes
    }

    /**
     * Any MTU that is zero, negative or above 661 is replaced by 661.
     */
    private fun getMtu(mtu: Int): Int {
        return if (mtu in 1..DEFAULT_MTU_SPP) mtu else DEFAULT_MTU_SPP
    }

    /**
     * One byte of each packet is kept for the command byte, so the payload is mtu - 1. An image
     * shorter than that is sent as one packet, and the payload is capped at 660.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        if (imageSize != 0 && (imageSize < mtu - 1)) {
            return imageSize
        } else if (mtu - 1 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
            return BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
        }
        return mtu - 1
    }

    private suspend fun checkOTAConfig(): Boolean {
        val otaConfig = obtainOtaConfig() ?: kotlin.run {
            NTLog.e("otaConfig is null")
            return false
        }
        val info = sendOtaConfig(otaConfig)
        NTLog.d("sendOtaConfigResult:$info")
        return info == OTA_SUCCESS
    }

    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        return version != null
    }

    private suspend fun applyImg(): Boolean {
        val applyImgResult = applyImg(IMAGE_STEREO)
        NTLog.d("result:$applyImgResult")
        return applyImgResult == APPLY_IMG_SUCCESS
    }

    /**
     * Returns the byte offset the device reports for resuming, or null when there is no reply,
     * which stops process().
     */
    private suspend fun checkBreakPoint(): Int? {
        val address = otaDevice?.address ?: ""
        val otaFirmware = EarStickManager.getOTAFirmware(address)
        val fileMD5 = obtainMd5()
        NTLog.d("resume  md5:$fileMD5   resume.md5:${otaFirmware?.fileMD5}")
        var randomCodes: ByteArray? = null
        // Stored random codes are sent again only when the saved MD5 matches the current file;
        // otherwise the request carries zeros. This makes a new image start over.
        randomCodes = if (otaFirmware == null || otaFirmware.fileMD5 != fileMD5) {
            null
        } else {
            otaFirmware.codesBytes
        }
        NTLog.d("resume:$otaFirmware md5:${fileMD5} codes:${randomCodes?.contentToHexString()}")
        val resumeOtaResult = sendBreakPointCheckReq(randomCodes)

        NTLog.d("resumeOtaResult:${resumeOtaResult}" + ",index:${resumeOtaResult?.result}")
        // The device's new random code is saved together with the current MD5 for the next resume
        // check.
        if (resumeOtaResult != null) {
            EarStickManager.updateOTAFirmware(
                otaDevice?.address ?: "",
                fileMD5,
                resumeOtaResult.random
            )
        }
        return resumeOtaResult?.result

    }

    /**
     * Five bytes: the key, then the four marker bytes.
     */
    private fun plusMarker(key: Byte): ByteArray {
        val data = ByteArray(DEFAULT_MARKER_SIZE + 1)
        for (i in data.indices) {
            if (i == 0) {
                data[i] = key
            } else {
                data[i] = DEFAULT_MARKER[i - 1]
            }
        }
        return data
    }

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32() ?: kotlin.run {
            NTLog.e("fileInfo is null")
            return null
        }
        val size = fileInfo.first
        val crc32 = fileInfo.second
        val info = sendFileInfo(size, crc32)
        NTLog.d("sendFileInfoResult:$info")

        return info
    }

    /**
     * Returns the byte count and CRC32 of the file as read with 256 as the argument; MD5 and
     * config reads pass null instead.
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val fileData = OTAFileHelper.getFileData(CRC32_UNIT) ?: return null
        val crc32 = Utils.obtainCrc32(fileData)
        val size = fileData.size.toLong()
        return Pair(size, crc32)
    }

    //将文件长度 + 文件CRC32发送给设备：
    //- cmd: 0x80（固定值）
    private suspend fun sendFileInfo(size: Long, crc: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc")
        // The 13-byte buffer holds the command byte, the marker, then the size and CRC bytes.
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(SEND_FILE_INFO)
            .put(DEFAULT_MARKER)
            .put(size.toByteArray())
            .put(crc.toByteArray())
        buffer.rewind()
        val data = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array())
        // The reply must begin with its own command byte and the marker; any other reply, or none,
        // gives null.
        if (data != null && data.startWith(plusMarker(RESPONSE_FILE_INFO))) {
            // Fields are read at offsets 5, 7 and 9, after the five-byte prefix.
            val maxSize = data.toInt(INDEX_TYPE)
            val mtu = data.toInt(INDEX_VERSION + 1)
            val crc32 = data.toInt(INDEX_VERSION + 3)
            return SendFileInfoResult(maxSize, mtu, crc32)
        }
        return null
    }

    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        // The buffer holds the five-byte prefix, then the file size and CRC. When the file can't
        // be read those bytes stay zero.
        val buffer = ByteBuffer.allocate(13)
        buffer.put(plusMarker(GET_CURRENT_VERSION))
        val fileInfo = obtainFileCrc32()
        fileInfo?.first?.toByteArray()?.let { buffer.put(it) }
        fileInfo?.second?.toByteArray()?.let { buffer.put(it) }
        val data = otaDevice?.syncSend(
            RESPONSE_CURRENT_VERSION, buffer.array()
        )

        if (data != null && data.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
            // Byte 5 of the reply selects the connection type. Only type 0 gives a version, parsed
            // from byte 6 to the end. Types 1 and 2 are logged and return null, which makes
            // checkVersion fail.
            when (data.getIntOrNull(INDEX_TYPE)) {
                TYPE_CONNECT_LEFT -> {
                    NTLog.e("Not Support TYPE_CONNECT_LEFT")
                }

                TYPE_CONNECT_RIGHT -> {
                    NTLog.e("Not Support TYPE_CONNECT_RIGHT")
                }

                TYPE_CONNECT_STEREO -> {
                    return BaseFirmwareVersion.create(data.copyOfRange(INDEX_VERSION, data.size))
                }

                else -> {

                }
            }
        }
        return null
    }

    /**
     * The CRC covers the 32 code bytes and the break point marker, bytes 5 to 40, and is written
     * right after them at offset 41.
     */
    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
        buffer.put(RESUME_OTA)
            .put(DEFAULT_MARKER)
        for (i in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            // Missing or short codes are padded with zeros, so the field is always 32 bytes.
            val value: Byte = randomCodes?.getOrNull(i) ?: 0x00
            buffer.put(value)
        }

        buffer.put(BREAK_POINT_MARKER)
        buffer.rewind()
        // Skips the command byte and marker; after reading 36 bytes the position is 41, where the
        // CRC goes.
        buffer.position(5)
        val getCrcBytes = ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)
        buffer.get(getCrcBytes)
        val crc = Utils.obtainCrc32(getCrcBytes)
        buffer.put(crc.toByteArray())
        buffer.rewind()

        val data = otaDevice?.syncSend(RESPONSE_RESUME_OTA, buffer.array())

        return data?.run {
            NTLog.d("resume   response:${contentToHexString()}")
            // The result comes from reply bytes 1 to 4, and the new random code from the 32 bytes
            // after them.
            val result = toInt(1, 4)
            val random = copyOfRange(5, 5 + BREAK_POINT_RANDOM_CODE_SIZE)
            ResumeOtaResult(result, random)
        }
    }


    /**
     * Returns the MD5 of the whole file as uppercase hex, two digits per byte; with no file it
     * hashes an empty array.
     */
    private fun obtainMd5(): String {
        val fileData = OTAFileHelper.getFileData(null)
        val array = fileData ?: byteArrayOf()
        val digest = MessageDigest.getInstance("MD5").digest(array)
        return digest.joinToString("") { "%02X".format(it) }
    }

    /**
     * Sends the command and the image type as one byte, and returns byte 1 of the reply.
     */
    private suspend fun applyImg(imgType: Int): Int? {
        val data = otaDevice?.syncSend(
            RESPONSE_APPLY_IMG, byteArrayOf(APPLY_IMG, imgType.toByte())
        )
        return data?.getIntOrNull(1)
    }

    /**
     * Builds the 92-byte config block. Bytes 0-3 hold 88 least significant byte first, bytes 4-6
     * copy the first three of the file's last four bytes, the rest stay zero, and the last four
     * bytes hold the CRC32 over the first 88.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val fileData = OTAFileHelper.getFileData(null) ?: return null
        val size = fileData.size
        val data = ByteArray(CONFIG_LENGTH)
        val mark_1_index = size - DEFAULT_MARKER_SIZE
        NTLog.d("obtainOtaConfig dataSize:$size $mark_1_index")
        for (i in data.indices) {
            when (i) {
                0 -> data[i] = (CONFIG_LENGTH - DEFAULT_MARKER_SIZE).toByte()
                1 -> data[i] = ((CONFIG_LENGTH - DEFAULT_MARKER_SIZE) shr MASK_1).toByte()
                2 -> data[i] = ((CONFIG_LENGTH - DEFAULT_MARKER_SIZE) shr MASK_2).toByte()
                3 -> data[i] = ((CONFIG_LENGTH - DEFAULT_MARKER_SIZE) shr MASK_3).toByte()
                4 -> data[i] = fileData[mark_1_index]
                5 -> data[i] = fileData[mark_1_index + 1]
                6 -> data[i] = fileData[mark_1_index + 2]
                8 -> data[i] = 0
            }
        }
        val crc = Utils.obtainCrc32(data, 0, data.size - DEFAULT_MARKER_SIZE)
        data[data.size - 4] = (crc shr 0).toByte()
        data[data.size - 3] = (crc shr MASK_1).toByte()
        data[data.size - 2] = (crc shr MASK_2).toByte()
        data[data.size - 1] = (crc shr MASK_3).toByte()
        return data
    }

    /**
     * Prefixes the config block with its command byte and returns byte 1 of the reply;
     * checkOTAConfig needs it to be 1.
     */
    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")
        val buffer = ByteBuffer.allocate(1 + data.size)
        buffer.put(SEND_OTA_CONFIG).put(data)
        buffer.rewind()
        val result = otaDevice?.syncSend(RESPONSE_OTA_CONFIG, buffer.array())
        return result?.getIntOrNull(1)
    }

}
