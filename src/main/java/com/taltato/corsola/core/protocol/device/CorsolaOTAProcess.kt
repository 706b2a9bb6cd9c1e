/*
 * Runs a firmware update over an OTADevice as a fixed chain of request/response exchanges, each
 * sent with syncSend and matched to an expected response id. process first queries the version and
 * applies the stereo image. It then negotiates a resume point using random codes stored per device
 * address, sends the file size and CRC, and sends a config block. Finally it streams the image as
 * chunks of data packets, each chunk followed by a CRC packet, and progress counts finished chunks
 * until success sets it to 100. setOTADevice must be called before process, because every exchange
 * goes through that device and fails without it.
 */
package com.taltato.corsola.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.corsola.core.protocol.entity.BaseFirmwareVersion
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
 * 目前此流程为同步OTA
 * */
class CorsolaOTAProcess : OTAProcess() {
    /**
     * Command ids come in pairs: each request id has a response id that syncSend waits for. The
     * MASK values are the shifts that pick out the bytes of a 32-bit CRC, lowest byte first.
     */
    companion object {
        private const val MASK_3 = 24
        private const val MASK_2 = 16
        private const val MASK_1 = 8

        private const val OTA_SUCCESS = 1
        private const val APPLY_IMG_SUCCESS = 1

        /**
         * The config block is 92 bytes; the last four hold a CRC over the first 88.
         */
        private const val CONFIG_LENGTH = 92
        private const val PROGRESS_SIZE = 100

        private const val CRC32_UNIT = 0x100
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 0x100
        /**
         * Upper bound on data bytes per packet, applied in calculateBLESinglePacketLen.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660
        private const val ONE_PERCENT_BYTES_SIZE = 0x1000
        private const val DEFAULT_MARKER_SIZE = 4

        private const val TYPE_CONNECT_STEREO = 0
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2

        private const val IMAGE_STEREO = 0

        /**
         * Offsets into the version response: byte 5 holds the connection type, and the version
         * bytes start at 6.
         */
        private const val INDEX_TYPE = 5
        private const val INDEX_VERSION = 6

        private val DEFAULT_MARKER: ByteArray = byteArrayOf(66, 69, 83, 84)
        private val BREAK_POINT_MARKER: ByteArray = byteArrayOf(1, 2, 3, 4)
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        /**
         * 45 = 1 id byte + 4 marker bytes + 32 random-code bytes + 4 break-point marker bytes + 4
         * CRC bytes.
         */
        private const val BREAK_POINT_SIZE = 45
        /**
         * 13 bytes: an id, the marker, then 8 bytes shared by two values.
         */
        private const val FILE_INFO_SIZE = 1 + DEFAULT_MARKER_SIZE + 4 + 4
        /**
         * 0x295 is 661, so the fallback mtu yields packets of exactly the 660-byte cap.
         */
        private const val DEFAULT_MTU_SPP = 0x295

        /**
         * These four bytes hold the same values as DEFAULT_MARKER and follow the id in each
         * chunk's CRC packet.
         */
        private const val OTA_MESSAGE_MARKER_0: Byte = 66
        private const val OTA_MESSAGE_MARKER_1: Byte = 69
        private const val OTA_MESSAGE_MARKER_2: Byte = 83
        private const val OTA_MESSAGE_MARKER_3: Byte = 84
        const val GET_CURRENT_VERSION: Byte = 0x8e.toByte()
        const val RESPONSE_CURRENT_VERSION: Byte = 0x8f.toByte()
        const val APPLY_IMG: Byte = 0x90.toByte()
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()
        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()
        const val RESUME_OTA: Byte = 0x8c.toByte()
        const val RESPONSE_RESUME_OTA: Byte = 0x8d.toByte()
        const val SEND_OTA_LINE: Byte = 0x85.toByte()
        const val RESPONSE_OTA_LINE: Byte = 0x8b.toByte()
        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()
        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()
        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()
    }

    /**
     * Null until setOTADevice is called; while null, every exchange returns null and the step
     * using it fails.
     */
    private var otaDevice: OTADevice? = null

    /**
     * Steps run strictly in this order, and the first failure ends the process with false. Only
     * the transfer step calls onFail; earlier failures report nothing to the device.
     */
    override suspend fun process(): Boolean {
        if (!checkVersion()) return false
        if (!applyImg()) return false
        val startCount = checkBreakPoint() ?: return false
        val result = checkFileInfo() ?: return false
        if (!checkOTAConfig()) return false
        return startOTASend(result, startCount)
    }

    /**
     * Counts completed chunks, not percent, until success sets it to 100. Example: a 100000-byte
     * image uses 4096-byte chunks, making 25 chunks, so progress climbs to 25 and then jumps to
     * 100.
     */
    private var _progress: Int = 0
    override fun getSendProcess(): Int = _progress

    internal fun updateProgress(progress: Int) {
        _progress = progress
    }

    private suspend fun startOTASend(
        sendFileInfoResult: SendFileInfoResult,
        startCount: Int
    ): Boolean {
        // The first value of the pair is the chunk size in bytes, not a packet count.
        val newProfile = createFileNewProfile(sendFileInfoResult.mtu) ?: return false
        val data = newProfile.second
        val onePercentPackets = newProfile.first
        if (data.isEmpty() || onePercentPackets == 0) return false
        // Dividing the resume count by the chunk size gives the first chunk to send. Example:
        // 12288 with 4096-byte chunks resumes at chunk 3; a partial chunk truncates down, so that
        // chunk is resent whole.
        val count = startCount / onePercentPackets
        NTLog.d("otaData start. startCount:$count($startCount/$onePercentPackets)")
        val otaResult = startOta(data, count, ::updateProgress)
        NTLog.d("otaResult:$otaResult")
        // Success requires the finish reply's result to equal 1. The success callbacks run before
        // the overwrite confirm, which ends with a disconnect.
        return if (otaResult != null && otaResult == OTA_SUCCESS) {
            updateProgress(PROGRESS_SIZE)
            otaDevice?.onSuccess()
            otaDevice?.updateProcess()
            overwritingConfirm()
            true
        } else {
            otaDevice?.onFail()
            false
        }
    }

    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$startCount")
        // Progress starts at the resumed chunk index, so a resumed transfer does not report 0.
        action.invoke(startCount)
        for (index in startCount until data.size) {
            NTLog.d("startOta $index/${data.size}")
            for ((i, p) in data[index].withIndex()) {
                val sendOtaResult = syncSendOta(p)
                NTLog.d("sendOta $i/${data[index].size}  index:$index $sendOtaResult")
                // A single rejected packet aborts the whole transfer with null, which the caller
                // treats as failure.
                if (!sendOtaResult) return null
            }
            // Progress advances only after every packet of the chunk, including its CRC packet, is
            // accepted.
            action.invoke(index + 1)
            otaDevice?.updateProcess()
        }

        // The finish request is just the id byte; byte 1 of the reply is the result, and it is
        // null when there is no device.
        return otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH))
            ?.getIntOrNull(1)
    }

    private suspend fun syncSendOta(data: ByteArray): Boolean {
        // The packet's first byte selects which response id to wait for; any other first byte
        // fails without sending.
        val id = data.getOrNull(0)
        return if (id != null && id == SEND_OTA_MESSAGE) {
            val response = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data) ?: return false

            val result = response.getIntOrNull(1)
            (result != null && result == 1)
        } else if (id != null && id == SEND_OTA_LINE) {
            val response = otaDevice?.syncSend(RESPONSE_OTA_LINE, data) ?: return false

            // Data packets count as accepted when the reply is exactly one byte long; no status
            // value is read.
            response.size == 1
        } else {
            false
        }
    }


    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        // Disconnects whatever the confirm outcome was; a null result is reported as 0.
        otaDevice?.disconnect()
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        // The request is 5 bytes: the id, then the marker.
        val otaConfig = plusMarker(OVERWRITING_CONFIRM)
        return otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, otaConfig)?.getIntOrNull(1)
    }

    /**
     * The image is split into chunks of onePercentBytes bytes, and each chunk is split into packets of
     * blePacket bytes. Example: 300000 bytes gives 3000 per percent, raised to 4096. That makes 74
     * chunks, the last one 300000 - 73*4096 = 1008 bytes. With the mtu at 660 each packet is 659
     * bytes, so a full chunk takes 7 packets with the last carrying 4096 - 6*659 = 142 bytes.
     * onePercentPackets computed here is only logged.
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        val bytes = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val length = bytes.size
        var offset = 0
        val blePacket = calculateBLESinglePacketLen(length, getMtu(mMtu))
        val onePercentPackets = (length + blePacket - 1) / blePacket
        val onePercentBytes = calculateBLEOnePercentBytes(length)
        // Ceiling division gives the number of chunks, counting a shorter last chunk.
        val onePercentCount = (length + onePercentBytes - 1) / onePercentBytes

        NTLog.d("new profile: $length $onePercentPackets $onePercentBytes $onePercentCount")
        val result = kotlin.collections.ArrayList<kotlin.collections.List<ByteArray>>()

        for (i in 0 until onePercentCount) {
            if (blePacket == 0) {
                NTLog.e(">>")
            }
            // Packets per full chunk, rounded up; 4096 bytes with 659-byte packets gives 7.
            val onePercentPacket = ((onePercentBytes + blePacket) - 1) / blePacket
            val size: Int
            val currentOnePercentPacket: Int
            // The last chunk takes whatever bytes remain. Example: 1008 bytes with 659-byte
            // packets gives 2 packets, of 659 and 349 bytes.
            if (onePercentCount - 1 == i) {
                currentOnePercentPacket = (length - offset + blePacket - 1) / blePacket
                size = length - offset
            } else {
                currentOnePercentPacket = onePercentPacket
                size = onePercentBytes
            }

            val total: ArrayList<ByteArray> = arrayListOf()

            // The list is added before it is filled; packets appended later still appear in the
            // result because it is the same list.
            result.add(total)

            for (j in 0 until currentOnePercentPacket) {
                // The final packet carries size % blePacket bytes, or a full packet when the chunk
                // is an exact multiple.
                val singleDataSize: Int =
                    if (j == currentOnePercentPacket - 1 && size % blePacket != 0) {
                        size % blePacket
                    } else {
                        blePacket
                    }
                // 第一个字节放 id 后面的内容和发单个otaLine时用的otaLine内容相同
                val data = ByteArray(singleDataSize + 1)
                data[0] = SEND_OTA_LINE
                System.arraycopy(bytes, offset, data, 1, singleDataSize)
                // offset walks the whole image across all chunks and equals length after the last
                // packet.
                offset += singleDataSize

                total.add(data)
            }

            // offset - size is the chunk's start, because the inner loop advanced offset by
            // exactly size. The CRC covers only this chunk's image bytes, not the id bytes.
            val crc = Utils.obtainCrc32(bytes, offset - size, size)
            val crcPacket = obtainOTAMessage(crc)
            total.add(crcPacket)
        }
        return onePercentBytes to result
    }

    /**
     * Builds a 9-byte packet: id, four marker bytes, then the CRC low byte first; only its low 32
     * bits are kept.
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        val crcPacket = ByteArray(9)
        crcPacket[0] = SEND_OTA_MESSAGE
        crcPacket[1] = OTA_MESSAGE_MARKER_0
        crcPacket[2] = OTA_MESSAGE_MARKER_1
        crcPacket[3] = OTA_MESSAGE_MARKER_2
        crcPacket[4] = OTA_MESSAGE_MARKER_3
        crcPacket[5] = crc32.toByte()
        crcPacket[6] = (crc32 shr MASK_1).toByte()
        crcPacket[7] = (crc32 shr MASK_2).toByte()
        crcPacket[8] = (crc32 shr MASK_3).toByte()
        return crcPacket
    }

    /**
     * The chunk size is a hundredth of the image, rounded up to the next multiple of 0x100, with a
     * floor of 0x1000. An exact multiple is still raised by a further 0x100, because a remainder of
     * 0 makes mod equal to 0x100. Example: 51200 bytes gives 512, then 768, then the floor of 4096.
     * An image under 0x100 bytes uses its own size before the floor is applied.
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var onePercentBytes = imageSize / PROGRESS_SIZE
        if (imageSize < CRC32_UNIT) {
            onePercentBytes = imageSize
        } else {
            val mod = if (onePercentBytes < CRC32_UNIT) {
                CRC32_UNIT - onePercentBytes
            } else {
                CRC32_UNIT - onePercentBytes % CRC32_UNIT
            }
            if (mod != 0) {
                onePercentBytes += mod
            }
        }
        // Every image below 409600 bytes ends at this 4096 floor. At 409600 the hundredth, 4096,
        // is raised by 0x100 to 4352.
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }

        NTLog.d("imageSize = $imageSize onePercentBytes = $onePercentBytes crc total Count ${(imageSize + onePercentBytes - 1) / onePercentBytes}")
        return onePercentBytes
    }

    override fun setOTADevice(device: OTADevice) {
        otaDevice = device
    }

    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        // Only the presence of a parsed version is checked; its content is not compared.
        return version != null
    }

    private suspend fun applyImg(): Boolean {
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        // Byte 1 of the reply must be 1.
        return result != null && result == APPLY_IMG_SUCCESS
    }

    private suspend fun checkBreakPoint(): Int? {
        val address = otaDevice?.address ?: ""
        var codes: ByteArray? = null
        val resume = CorsolaManager.getOTAFirmware(address)
        val md5 = obtainMd5()
        NTLog.d("resume  md5:$md5   resume.md5:${resume?.fileMD5}")
        // Stored codes are reused only when the stored MD5 matches the current file. A different
        // image sends a zero-filled code field instead.
        if (resume != null && resume.fileMD5 == md5) {
            codes = resume.codesBytes
        }
        val codesHex = codes?.contentToHexString()
        NTLog.d("resume:$resume md5:$md5 codes:$codesHex")
        val resumeOtaResult = sendBreakPointCheckReq(codes)
        NTLog.d("resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}")

        // save
        resumeOtaResult?.let {
            val addr = otaDevice?.address ?: ""
            CorsolaManager.updateOTAFirmware(addr, md5, it.random)
        }
        // The result field becomes the resume count; a null reply aborts the process.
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
        // Only a reply value of exactly 1 is accepted.
        return sendOtaConfigResult == 1
    }

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32() ?: run {
            NTLog.e("fileInfo is null")
            return null
        }
        // The returned object carries the mtu that later sizes packets.
        val sendFileInfoResult = sendFileInfo(fileInfo.first, fileInfo.second)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        // 13-byte request; if the file cannot be read, the size and CRC fields stay zero because
        // allocate zero-fills.
        val data = ByteBuffer.allocate(FILE_INFO_SIZE)
        data.put(plusMarker(GET_CURRENT_VERSION))
        val fileCrc32 = obtainFileCrc32()
        fileCrc32?.first?.toByteArray()?.let {
            data.put(it)
        }
        fileCrc32?.second?.toByteArray()?.let {
            data.put(it)
        }
        val response = otaDevice?.syncSend(
            RESPONSE_CURRENT_VERSION,
            data.array()
        ) ?: return null
        // The first 5 reply bytes must echo the response id and marker; otherwise the result is
        // null.
        if (response.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
            val type = response.getIntOrNull(INDEX_TYPE)
            // Only the stereo type yields a version; left, right and unknown types fail the check.
            return if (type != null && type == TYPE_CONNECT_STEREO) {
                BaseFirmwareVersion.create(response.copyOfRange(INDEX_VERSION, response.size))
            } else if (type != null && type == TYPE_CONNECT_LEFT) {
                NTLog.e("Not Support TYPE_CONNECT_LEFT")
                null
            } else if (type != null && type == TYPE_CONNECT_RIGHT) {
                NTLog.e("Not Support TYPE_CONNECT_RIGHT")
                null
            } else {
                null
            }

        }
        return null
    }

    private suspend fun applyImg(imgType: Int): Int? {
        val response = otaDevice?.syncSend(
            RESPONSE_APPLY_IMG,
            byteArrayOf(APPLY_IMG, imgType.toByte())
        )
        return response?.getIntOrNull(1)
    }

    private fun plusMarker(byte: Byte): ByteArray {
        // Byte 0 holds the command, and bytes 1 to 4 hold DEFAULT_MARKER.
        val array = ByteArray(DEFAULT_MARKER_SIZE + 1)
        (0 until DEFAULT_MARKER_SIZE + 1).forEach {
            if (it == 0) {
                array[it] = byte
            } else {
                array[it] = DEFAULT_MARKER[it - 1]
            }
        }
        return array
    }

    private fun obtainMd5(): String {
        // Digests the data read with a null argument and formats each byte as two uppercase hex
        // digits. An unreadable file falls back to digesting an empty array.
        val md5Bytes = OTAFileHelper.getFileData(null) ?: ByteArray(0)
        val md5Digest = MessageDigest.getInstance("MD5").digest(md5Bytes)
        val hexString: String = md5Digest.joinToString(separator = "") {
            "%02X".format(it)
        }
        return hexString
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        val result = ByteBuffer.allocate(BREAK_POINT_SIZE)
        // Filled in order: id, marker, 32 code bytes (missing codes padded with 0), then the
        // break-point marker.
        result.put(RESUME_OTA).put(DEFAULT_MARKER)
        (0 until BREAK_POINT_RANDOM_CODE_SIZE).forEach {
            result.put(randomCodes?.getOrNull(it) ?: 0)
        }
        result.put(BREAK_POINT_MARKER)

        result.rewind()
        // Position 5 skips the id and marker; reading 36 bytes of codes and break-point marker
        // leaves the position at 41, where the CRC is written.
        result.position(DEFAULT_MARKER_SIZE + 1)
        val crc32Bytes = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE + BREAK_POINT_MARKER.size)
        result.get(crc32Bytes)
        val crc32 = Utils.obtainCrc32(crc32Bytes)
        result.put(crc32.toByteArray())
        result.rewind()
        val response = otaDevice?.syncSend(
            RESPONSE_RESUME_OTA,
            result.array()
        ) ?: return null
        NTLog.d("resume   response:${response.contentToHexString()}")
        // The result is read from byte 1, and the new random codes are copied from bytes 5 to 36.
        val resumeResult = response.toInt(1, 4)
        return ResumeOtaResult(
            resumeResult,
            response.copyOfRange(1 + 4, 1 + 4 + BREAK_POINT_RANDOM_CODE_SIZE)
        )
    }

    private fun obtainFileCrc32(): Pair<Long, Long>? {
        // Uses the same argument as createFileNewProfile, so the size and CRC describe exactly the
        // bytes streamed.
        val data = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val dataCrc32 = Utils.obtainCrc32(data)
        return (data.size.toLong() to dataCrc32)
    }


    private suspend fun sendFileInfo(size: Long, crc: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc")
        val bytes = ByteBuffer.allocate(FILE_INFO_SIZE)
        bytes.put(SEND_FILE_INFO).put(DEFAULT_MARKER)
        // After 5 bytes of id and marker, 8 bytes remain for size and CRC.
        bytes.put(size.toByteArray()).put(crc.toByteArray())
        bytes.rewind()
        val response = otaDevice?.syncSend(
            RESPONSE_FILE_INFO,
            bytes.array()
        ) ?: return null
        // The reply must start with the response id and marker; three values are read from offsets
        // 5, 7 and 9.
        if (response.startWith(plusMarker(RESPONSE_FILE_INFO))) {
            return SendFileInfoResult(
                response.toInt(5),
                response.toInt(7),
                response.toInt(9)
            )
        }
        return null
    }

    private fun obtainOtaConfig(): ByteArray? {
        // Reads with a null argument, like obtainMd5 and unlike the streamed data.
        val data = OTAFileHelper.getFileData(null) ?: return null
        val dataSize = data.size
        val config = ByteArray(CONFIG_LENGTH)
        NTLog.d("obtainOtaConfig dataSize:$dataSize ${dataSize - 4}")
        config[0] = 0x58
        config[1] = 0x00
        config[2] = 0x00
        config[3] = 0x00
        // Bytes 4 to 6 come from the file's fourth-, third- and second-last bytes. Byte 7 and
        // bytes 9 to 87 stay zero.
        config[4] = data[dataSize - 4]
        config[5] = data[dataSize - 3]
        config[6] = data[dataSize - 2]
        config[8] = 0x00
        // The CRC over the first 88 bytes is stored low byte first in bytes 88 to 91.
        val lastCrc32 = Utils.obtainCrc32(config, 0, config.size - 4)
        config[config.size - 4] = lastCrc32.toByte()
        config[config.size - 3] = (lastCrc32 shr MASK_1).toByte()
        config[config.size - 2] = (lastCrc32 shr MASK_2).toByte()
        config[config.size - 1] = (lastCrc32 shr MASK_3).toByte()
        return config
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")
        // The request is 93 bytes: the id, then the 92-byte config.
        val bytes = ByteBuffer.allocate(data.size + 1)
        bytes.put(SEND_OTA_CONFIG).put(data)
        bytes.rewind()
        val response = otaDevice?.syncSend(
            RESPONSE_OTA_CONFIG,
            bytes.array()
        )
        return response?.getIntOrNull(1)
    }

    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // Example: with mtu 200 and a 300000-byte image, packets are 199 bytes. With the fallback
        // 661 they are 660. A 150-byte image with mtu 661 goes in one 150-byte packet.
        if (imageSize == 0 || imageSize >= mtu - 1) {
            return if (mtu - 1 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO else mtu - 1
        }
        return imageSize
    }

    private fun getMtu(mtu: Int): Int {
        // Zero, negative and above-660 values fall back to DEFAULT_MTU_SPP.
        return if (mtu in 1..660) {
            mtu
        } else {
            DEFAULT_MTU_SPP
        }
    }

    override fun getSppUUID(): UUID {
        return UUID.fromString("66666666-6666-6666-6666-666666666666")
    }
}
