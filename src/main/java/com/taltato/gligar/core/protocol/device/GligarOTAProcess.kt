/*
 * Runs a firmware update over a device link as a fixed series of request and reply exchanges.
 * process() queries the current version, applies the stereo image type, gets a resume count, sends
 * the file size and CRC32, and sends a 92-byte config block. It then streams the firmware and asks
 * the device to confirm overwriting. Each step builds a byte command, passes it with its paired
 * response command to otaDevice.syncSend, and reads a status from the reply; a missing or
 * non-success reply ends process() with false. The firmware is cut into CRC chunks, each split
 * into SEND_OTA_LINE packets sized from the device mtu and closed by a SEND_OTA_MESSAGE carrying
 * that chunk's CRC32, while resume data (file MD5 and device random code) is kept per device
 * address in GligarManager.
 */
package com.taltato.gligar.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.gligar.core.protocol.entity.BaseFirmwareVersion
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
 * Works on one device at a time, and setOTADevice must be called before process(): with no device
 * every syncSend call yields null, so the version step fails first.
 */
class GligarOTAProcess : OTAProcess() {
    /**
     * Each request command has a paired response command that is passed to syncSend; replies
     * checked with plusMarker must begin with that response byte followed by the four-byte
     * DEFAULT_MARKER.
     */
    companion object {
        const val GET_CURRENT_VERSION: Byte = 0x8E.toByte()
        const val RESPONSE_CURRENT_VERSION: Byte = 0x8F.toByte()
        const val APPLY_IMG: Byte = 0x90.toByte()
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()
        const val RESUME_OTA: Byte = 0x8C.toByte()
        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()
        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()
        const val SEND_OTA_LINE: Byte = 0x85.toByte()
        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()
        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()
        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()
        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()
        /**
         * getMtu falls back to this when the reported mtu is outside 1..660, which gives a packet
         * payload of 660 bytes.
         */
        private const val DEFAULT_MTU_SPP = 661
        private const val IMAGE_STEREO = 0x00
        /**
         * Lower bound for the CRC chunk size; calculateBLEOnePercentBytes never returns less than
         * this.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 4096
        /**
         * Chunk sizes are rounded up to a multiple of this value, and obtainFileCrc32 also passes
         * it to OTAFileHelper.getFileData.
         */
        private const val CRC32_UNIT = 256
        private const val PROGRESS_SIZE = 100
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660// stereo
        /**
         * Size of the version query and the file info request: a five-byte marked command followed
         * by the file size and CRC32.
         */
        private const val FILE_INFO_SIZE = 13
        private const val APPLY_IMG_SUCCESS = 0x01
        private val DEFAULT_MARKER = byteArrayOf('B'.code.toByte(), 'E'.code.toByte(), 'S'.code.toByte(), 'T'.code.toByte())
        private const val DEFAULT_MARKER_SIZE = 4
        /**
         * Offsets in the version reply: byte 5 holds the connection type and the version data
         * starts at byte 6, right after the five-byte marked header.
         */
        private const val INDEX_TYPE = 5
        private const val INDEX_VERSION = 6
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        /**
         * Adds up to 45 bytes: command, marker, 32 random-code bytes, BREAK_POINT_MARKER, and a
         * four-byte slot for the CRC32.
         */
        private const val BREAK_POINT_SIZE = 1 + DEFAULT_MARKER_SIZE + BREAK_POINT_RANDOM_CODE_SIZE + DEFAULT_MARKER_SIZE + DEFAULT_MARKER_SIZE
        /**
         * Written after the random code, and covered together with it by the request CRC32.
         */
        private val BREAK_POINT_MARKER = byteArrayOf(1, 2, 3, 4)
        /**
         * Connection types read from byte INDEX_TYPE of the version reply; only
         * TYPE_CONNECT_STEREO yields a version.
         */
        private const val TYPE_CONNECT_STEREO = 0
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2
        /**
         * Length of the block built by obtainOtaConfig: 88 data bytes plus a four-byte CRC32.
         */
        private const val CONFIG_LENGTH = 92
        /**
         * The same four bytes as DEFAULT_MARKER, written one at a time into each chunk's CRC
         * message.
         */
        private const val OTA_MESSAGE_MARKER_0 = 'B'.code.toByte()
        private const val OTA_MESSAGE_MARKER_1 = 'E'.code.toByte()
        private const val OTA_MESSAGE_MARKER_2 = 'S'.code.toByte()
        private const val OTA_MESSAGE_MARKER_3 = 'T'.code.toByte()
        /**
         * Used as shift distances to write a CRC32 low byte first.
         */
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24

        /**
         * Status expected in byte 1 of the OTA message reply.
         */
        private const val OTA_SUCCESS = 0x01
    }

    /**
     * Set only through updateProgress: it counts finished chunks during the send and is set to
     * PROGRESS_SIZE after a successful finish.
     */
    private var progress: Int = 0
    /**
     * Set by setOTADevice; every exchange and every success, fail and disconnect notice goes
     * through it, and each is skipped when it is null.
     */
    private var otaDevice: OTADevice? = null

    override fun getSppUUID(): UUID {
        return UUID.fromString("66666666-6666-6666-6666-666666666666")
    }

    /**
     * Returns the chunk-based progress field, not a byte count.
     */
    override fun getSendProcess(): Int {
        return progress
    }

    /**
     * Steps run in this order and stop at the first failure. The resume count from checkBreakPoint
     * and the mtu from checkFileInfo are both needed before streaming can start.
     */
    override suspend fun process(): Boolean {
        if (!checkVersion()) {
            return false
        }

        if (!applyImg()) {
            return false
        }

        val checkBreakPoint = checkBreakPoint()
        if (checkBreakPoint == null) {
            return false
        }

        val fileInfo = checkFileInfo()
        if (fileInfo == null) {
            return false
        }

        if (!checkOTAConfig()) {
            return false
        }

        return startOTASend(fileInfo, checkBreakPoint)
    }

    /**
     * Succeeds whenever the device returns a stereo version reply; the version content itself is
     * only logged.
     */
    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        return version != null
    }

    /**
     * Requests the stereo image type; only a reply whose byte 1 is 1 counts as success.
     */
    private suspend fun applyImg(): Boolean {
        val result = applyImg(IMAGE_STEREO)// 0确认 （表示双耳）
        NTLog.d("result:$result")
        return result != null && result == 1// 成功
    }

    /**
     * Looks up the stored resume record for this device address and offers its random code back to
     * the device. The result is the device's resume count, which startOTASend turns into a chunk
     * index.
     */
    private suspend fun checkBreakPoint(): Int? {
        val address = otaDevice?.address ?: ""
        val resume = GligarManager.getOTAFirmware(address)
        val md5 = obtainMd5()
        NTLog.d("resume  md5:$md5   resume.md5:${resume?.fileMD5}")
        // The stored random code is sent only when the stored MD5 matches the current file; with
        // no record or a different file, null is passed and the request carries 32 zero bytes.
        val randomCodes = if (resume?.fileMD5 == md5) {
            resume?.codesBytes
        } else null
        NTLog.d("resume:$resume md5:$md5 codes:${randomCodes?.contentToHexString()}")
        val resumeOtaResult = sendBreakPointCheckReq(randomCodes)
        NTLog.d("resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}")
        // Any reply overwrites the stored record for this address with the current MD5 and the
        // device's new random code, so a later run with the same file can resume.
        resumeOtaResult?.apply {
            GligarManager.updateOTAFirmware(otaDevice?.address ?: "", md5, random)
        }
        // Null when the device gave no reply, which makes process() return false.
        return resumeOtaResult?.result
    }

    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    /**
     * Returns null when there is no file data or when the reply lacks the marked
     * RESPONSE_FILE_INFO header.
     */
    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            NTLog.e("fileInfo is null")
            return null
        }

        val result = sendFileInfo(fileInfo.first, fileInfo.second)
        NTLog.d("sendFileInfoResult:$result")
        return result
    }

    /**
     * Builds the config block from the file data and succeeds only when byte 1 of the reply is 1.
     */
    private suspend fun checkOTAConfig(): Boolean {
        val otaConfig: ByteArray? = obtainOtaConfig()
        if (otaConfig == null) {
            NTLog.e("otaConfig is null")
            return false
        }
        val sendOtaConfigResult = sendOtaConfig(otaConfig)
        NTLog.d("sendOtaConfigResult:$sendOtaConfigResult")
        return sendOtaConfigResult == 1// 成功
    }

    private suspend fun startOTASend(
        fileInfo: SendFileInfoResult,
        startCount: Int
    ): Boolean {
        val pair = createFileNewProfile(fileInfo.mtu)
        if (pair == null) {
            return false
        }
        val splitData = pair.second
        // pair.first is the chunk size from createFileNewProfile, not a packet length, so
        // startCount divided by it gives the first chunk still to send. For example, a resume
        // count of 12288 with 4096-byte chunks resumes at chunk 3, and a count below one chunk
        // restarts at chunk 0.
        val singlePacketLen = pair.first
        // A zero chunk size would make the division below throw, so a zero size or an empty chunk
        // list ends the send.
        if (splitData.isEmpty() || singlePacketLen == 0) {
            return false
        }
        NTLog.d("otaData start. startCount:${startCount / singlePacketLen}(${startCount}/${singlePacketLen})")

        val otaResult = startOta(
            splitData,
            startCount / singlePacketLen
        ) { updateProgress(it) }
        NTLog.d("otaResult:$otaResult")
        // On success, progress jumps to PROGRESS_SIZE and the device is notified before the
        // overwrite confirmation; that confirmation's result does not change the returned true.
        return if (otaResult == OTA_SUCCESS) {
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

    /**
     * Disconnects whatever the confirmation reply is, and reports a missing reply as 0.
     */
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        otaDevice?.disconnect()
        return overwritingConfirmResult ?: 0
    }

    /**
     * 返回否确认覆盖
     */
    private suspend fun sendOverwritingConfirm(): Int? {
        val overwritingConfirm = plusMarker(OVERWRITING_CONFIRM)
        val result = otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, overwritingConfirm)
        return result?.getIntOrNull(1)
    }

    /**
     * Sends the chunks from startCount to the end, and each packet waits for its reply. Progress
     * is first set to startCount and then to the number of finished chunks, so it counts chunks.
     * The first failed packet returns null without sending the finish command; otherwise a single
     * SEND_OTA_FINISH byte follows and byte 1 of its reply is returned.
     */
    private suspend fun startOta(
        splitData: List<List<ByteArray>>,
        startCount: Int,
        action: (progress: Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$startCount")
        action(startCount)
        for (index in startCount until splitData.size) {
            NTLog.d("startOta $index/${splitData.size}")
            val list = splitData[index]
            for (i in list.indices) {
                val sendOta = syncSendOta(list[i])
                NTLog.d("sendOta $i/${list.size}  index:$index $sendOta")
                if (!sendOta) {
                    return null
                }
            }
            action(index + 1)
            otaDevice?.updateProcess()
        }

        val overData = byteArrayOf(SEND_OTA_FINISH)
        val result = otaDevice?.syncSend(RESPONSE_OTA_FINISH, overData)
        return result?.getIntOrNull(1)// 成功
    }

    /**
     * Routes on the packet's first byte. A CRC message needs byte 1 of the reply to equal
     * OTA_SUCCESS, and a data line needs a reply of exactly one byte; an empty packet or any other
     * command fails.
     */
    private suspend fun syncSendOta(byteArray: ByteArray): Boolean {
        val command = byteArray.getOrNull(0)
        when (command) {
            SEND_OTA_MESSAGE -> {
                val result = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, byteArray)
                return result?.getIntOrNull(1) == OTA_SUCCESS// 成功
            }

            SEND_OTA_LINE -> {
                val result = otaDevice?.syncSend(RESPONSE_OTA_LINE, byteArray)
                return result != null && result.size == 1// 成功
            }

            else -> {
                return false
            }
        }
    }

    /**
     * 计算 BLE 一次 CRC 计算的字节数
     *
     * @param imageSize 固件总字节数
     * @return 计算 BLE 一次 CRC 计算的字节数
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        // Starts from a hundredth of the image and rounds it up to a multiple of CRC32_UNIT, then
        // applies the ONE_PERCENT_BYTES_SIZE floor. For 1,000,000 bytes the hundredth is 10000 and
        // 10000 % 256 = 16, so 240 is added to reach 10240, which is above the floor. For 100,000
        // bytes, 1000 rounds to 1024 and is then raised to 4096.
        var onePercentBytes = imageSize / PROGRESS_SIZE
        // 一次 CRC 计算为 256 倍數
        if (imageSize < CRC32_UNIT) {
            onePercentBytes = imageSize
        } else {
            var mod = onePercentBytes % CRC32_UNIT
            // When the hundredth is below one unit, the size becomes exactly 256 before the floor
            // is applied.
            if (onePercentBytes < CRC32_UNIT) {
                mod = CRC32_UNIT - onePercentBytes
            } else {
                mod = CRC32_UNIT - mod
            }
            if (mod != 0) onePercentBytes += mod
        }
        // As a result, every image smaller than 409,600 bytes ends up with 4096-byte chunks.
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d(
            "imageSize = " + imageSize + " onePercentBytes = " + onePercentBytes
                    + " crc total Count " + (imageSize + onePercentBytes - 1) / onePercentBytes
        )
        return onePercentBytes
    }

    /**
     * 按 CRC 块拆分固件数据，每块拆成若干 SEND_OTA_LINE 包，块末尾附带该块的 CRC 校验消息
     */
    private fun createFileNewProfile(mtu: Int): Pair<Int, MutableList<MutableList<ByteArray>>>? {
        // Packet payloads are copied from this array, so each chunk's CRC covers exactly the bytes
        // sent in its packets.
        val data = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null

        val imageSize = data.size
        val onePercentBytes = calculateBLEOnePercentBytes(imageSize)
        // Ceiling division: a 10,000-byte image with 4096-byte chunks gives 3 chunks, and the last
        // one holds 1808 bytes.
        val onePercentCount = (imageSize + onePercentBytes - 1) / onePercentBytes
        var dataIndex = 0

        // With an mtu of 512 the payload is 511 bytes, so a 4096-byte chunk becomes eight 511-byte
        // lines and one 8-byte line, followed by its CRC message.
        val singlePacketLen =
            calculateBLESinglePacketLen(imageSize, getMtu(mtu))
        val packetCount = (imageSize + singlePacketLen - 1) / singlePacketLen
        val percentCount = (imageSize + onePercentBytes - 1) / onePercentBytes
        NTLog.d("new profile: $imageSize $packetCount $onePercentBytes $percentCount")
        val list: MutableList<MutableList<ByteArray>> = ArrayList()

        for (i in 0 until onePercentCount) {
            if (singlePacketLen == 0) {
                NTLog.e(">>")
            }
            var inPercentPackageNum = (onePercentBytes + singlePacketLen - 1) / singlePacketLen
            val inPercentDataSize: Int
            // The last chunk takes whatever bytes remain, so its packet count is recomputed from
            // that size.
            if (onePercentCount - 1 == i) {
                inPercentDataSize = imageSize - dataIndex
                inPercentPackageNum =
                    (inPercentDataSize + singlePacketLen - 1) / singlePacketLen
            } else {
                inPercentDataSize = onePercentBytes
            }
            val sendData: MutableList<ByteArray> = ArrayList()
            list.add(sendData)

            for (k in 0 until inPercentPackageNum) {
                val modValue = inPercentDataSize % singlePacketLen
                // Every packet carries a full payload except the chunk's last one, which carries
                // the remainder when the chunk size is not a multiple of the payload.
                val packLen = if ((k != inPercentPackageNum - 1 || modValue == 0)) singlePacketLen else modValue
                val otaData = ByteArray(1 + packLen)
                otaData[0] = SEND_OTA_LINE
                System.arraycopy(data, dataIndex, otaData, 1, packLen)
                sendData.add(otaData)
                dataIndex += packLen
            }

            // dataIndex now points past the chunk, so subtracting the chunk size gives the chunk's
            // start offset for the CRC32.
            val checkCode = Utils.obtainCrc32(data, dataIndex - inPercentDataSize, inPercentDataSize)
            sendData.add(obtainOTAMessage(checkCode))
        }

        return onePercentBytes to list
    }

    /**
     * Builds nine bytes: the command, the four marker bytes, then the low 32 bits of the CRC low
     * byte first, so 0x12345678 becomes 78 56 34 12.
     */
    private fun obtainOTAMessage(checkCode: Long): ByteArray {
        val messageArray = ByteArray(9)
        messageArray[0] = SEND_OTA_MESSAGE
        messageArray[1] = OTA_MESSAGE_MARKER_0
        messageArray[2] = OTA_MESSAGE_MARKER_1
        messageArray[3] = OTA_MESSAGE_MARKER_2
        messageArray[4] = OTA_MESSAGE_MARKER_3
        messageArray[5] = checkCode.toByte() // 之后的 4 个字节为 IMG 块的校验码
        messageArray[6] =
            (checkCode shr MASK_1).toByte()
        messageArray[7] =
            (checkCode shr MASK_2).toByte()
        messageArray[8] =
            (checkCode shr MASK_3).toByte()
        return messageArray
    }

    /**
     * The first byte of each packet is the command, so the payload is mtu - 1, capped at
     * BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO. An image smaller than that is sent as one packet of
     * exactly imageSize bytes, and a zero-size image also takes mtu - 1.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        val bleSinglePacketLen: Int
        if (imageSize == 0 || imageSize >= mtu - 1) {
            bleSinglePacketLen = mtu - 1
            if (bleSinglePacketLen > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
                return BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            }

        } else {
            bleSinglePacketLen =
                imageSize // imageSize 比 mtu - 1 小的时候我们没有必要分包， 直接把 data 全部发送就可以
        }
        return bleSinglePacketLen
    }

    /**
     * spp 分包大小
     */
    private fun getMtu(mtu: Int): Int {
        // Reported values outside 1..660, including zero and negatives, fall back to
        // DEFAULT_MTU_SPP, which gives a 660-byte payload.
        if (mtu in 1..660) {
            return mtu
        }
        return DEFAULT_MTU_SPP
    }

    private fun updateProgress(progress: Int) {
        this.progress = progress
    }

    /**
     * Sends the marked version query with the file size and CRC32 appended; when there is no file
     * data, those trailing bytes stay zero because ByteBuffer.allocate zero-fills. Only a reply
     * with the marked response header and stereo type is parsed, from INDEX_VERSION to the end,
     * while left, right or unknown types give null.
     */
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        //0x8E     ---    获取版本信息和CRC32校验码

        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(plusMarker(GET_CURRENT_VERSION))
        val fileInfo = obtainFileCrc32()
        fileInfo?.first?.toByteArray()?.let { buffer.put(it) }
        fileInfo?.second?.toByteArray()?.let { buffer.put(it) }
        val data = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, buffer.array())

        if (data != null && data.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
            return when (data.getIntOrNull(INDEX_TYPE)) {
                TYPE_CONNECT_STEREO -> {
                    BaseFirmwareVersion.create(
                        data.copyOfRange(
                            INDEX_VERSION,
                            data.size
                        )
                    )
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
        } else {
            return null
        }
    }

    /**
     * Sends a two-byte request, the command and the image type cut to one byte, and returns byte 1
     * of the reply.
     */
    private suspend fun applyImg(imgType: Int): Int? {
        val array = byteArrayOf(APPLY_IMG, imgType.toByte())
        return otaDevice?.syncSend(RESPONSE_APPLY_IMG, array)?.getIntOrNull(1)
    }

    /**
     * Builds the five-byte header used both to start requests and to check reply prefixes: the key
     * byte, then DEFAULT_MARKER.
     */
    private fun plusMarker(key: Byte) = ByteArray(DEFAULT_MARKER_SIZE + 1).apply {
        for (index in indices) {
            this[index] = if (index == 0) key else DEFAULT_MARKER[index - 1]
        }
    }

    /**
     * Returns the uppercase hex MD5 of the whole file data, which is compared with the stored
     * resume record; missing file data is hashed as an empty array instead of failing.
     */
    private fun obtainMd5(): String {
        val data = OTAFileHelper.getFileData(null) ?: ByteArray(0)
        return MessageDigest.getInstance("MD5")
            .digest(data)
            .joinToString("") { "%02X".format(it) }
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")

        val bytes = ByteBuffer.allocate(BREAK_POINT_SIZE)
        bytes.put(RESUME_OTA).put(DEFAULT_MARKER)
        val start = bytes.position()

        // 00h~1Fh 32个字节随机码值
        for (index in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            // Missing or short random codes are padded with zeros up to 32 bytes.
            val byte: Byte = randomCodes?.getOrNull(index) ?: 0
            bytes.put(byte)
        }

        bytes.put(BREAK_POINT_MARKER)
        // Rewinding and moving to just after the header re-reads the 32 code bytes plus
        // BREAK_POINT_MARKER. This leaves the position right after them, so the CRC32 of those 36
        // bytes is written next.
        bytes.rewind()
        bytes.position(start)
        val array = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE+BREAK_POINT_MARKER.size)
        bytes.get(array)
        bytes.put(Utils.obtainCrc32(array).toByteArray())

        bytes.rewind()
        val data = otaDevice?.syncSend(RESPONSE_RESUME_OTA, bytes.array())
        if (data != null) {
            NTLog.d("resume   response:${data.contentToHexString()}")
            // The value starting at byte 1 of the reply becomes the resume result, and bytes 5 to
            // 36 become the new random code; a reply shorter than 37 bytes makes copyOfRange
            // throw.
            return ResumeOtaResult(data.toInt(1, 4), (data.copyOfRange(5, 37)))
        }
        return null
    }

    /**
     * Returns the length and CRC32 of the data OTAFileHelper gives for CRC32_UNIT, or null when
     * there is none; both the version query and the file info request use it.
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val fileData = OTAFileHelper.getFileData(CRC32_UNIT) ?: return null
        val crc32 = Utils.obtainCrc32(fileData)
        return fileData.size.toLong() to crc32
    }

    /**
     * Accepts only a reply that starts with the marked RESPONSE_FILE_INFO header. Three values
     * read at offsets 5, 7 and 9 fill SendFileInfoResult, whose mtu later sizes the packets.
     */
    private suspend fun sendFileInfo(fileSize: Long, fileCrc32: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $fileSize $fileCrc32")
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE).apply {
            put(SEND_FILE_INFO).put(DEFAULT_MARKER)
            put(fileSize.toByteArray()).put(fileCrc32.toByteArray())
            rewind()
        }

        val data = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array())

        return if (data != null && data.startWith(plusMarker(RESPONSE_FILE_INFO))) {
            SendFileInfoResult(data.toInt(5), data.toInt(7), data.toInt(9))
        } else null
    }

    /**
     * Builds a zero-filled 92-byte block with byte 0 set to 88 and bytes 4 to 6 copied from the
     * fourth-, third- and second-to-last file bytes. The file must hold at least 4 bytes, or the
     * negative index throws, and the CRC32 of bytes 0 to 87 fills bytes 88 to 91 low byte first.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val fileData = OTAFileHelper.getFileData(null) ?: return null
        val dataSize = fileData.size
        val array = ByteArray(CONFIG_LENGTH).apply {
            val i = dataSize - 4
            NTLog.d("obtainOtaConfig dataSize:$dataSize $i")
            this[0] = 88
            this[1] = 0
            this[2] = 0
            this[3] = 0
            this[4] = fileData[i]
            this[5] = fileData[dataSize - 3]
            this[6] = fileData[dataSize - 2]
            this[8] = 0
            // 前 88 个字节的 CRC32 写入末尾 4 个字节
            val obtainCrc32 = Utils.obtainCrc32(this, 0, 88)
            this[88] = obtainCrc32.toByte()
            this[89] = (obtainCrc32 shr MASK_1).toByte()
            this[90] = (obtainCrc32 shr MASK_2).toByte()
            this[91] = (obtainCrc32 shr MASK_3).toByte()
        }
        return array
    }

    /**
     * Prefixes the block with SEND_OTA_CONFIG, so 93 bytes go out, and returns byte 1 of the
     * reply.
     */
    private suspend fun sendOtaConfig(fileInfo: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${fileInfo.contentToHexString()}")
        val bytes = ByteBuffer.allocate(fileInfo.size + 1)
        bytes.put(SEND_OTA_CONFIG).put(fileInfo)
        bytes.rewind()
        return otaDevice?.syncSend(RESPONSE_OTA_CONFIG, bytes.array())?.getIntOrNull(1)
    }
}
