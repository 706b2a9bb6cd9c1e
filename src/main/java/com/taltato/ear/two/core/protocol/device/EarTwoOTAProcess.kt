/*
 * Drives a firmware update of an earbud device as an OTAProcess that exchanges command frames with
 * an OTADevice through syncSend and send. process runs the steps in a fixed order: protocol
 * version, user setup, current version, upgrade type, random ID, image declaration, resume check,
 * file info, configuration, then data transfer. It stops with false at the first step that fails.
 * Frames are built with ByteBuffer as a command byte, a 4-byte little-endian length and a payload,
 * and most replies are judged by a status byte at RESPONSE_INDEX. The image is cut into 32768-byte
 * segments of data frames, each closed by a CRC32 frame, and the resume offset from the device
 * picks the first segment to send.
 */
package com.taltato.ear.two.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.database.entity.OTAFirmware
import com.taltato.ear.two.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import kotlinx.coroutines.delay
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class EarTwoOTAProcess : OTAProcess() {


    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    /**
     * Set by setOTADevice before process runs; while it is null every syncSend-based helper yields
     * null or false, so process fails at its first step.
     */
    private var otaDevice: OTADevice? = null

    /**
     * The resume offset comes from checkBreakPoint, not from the break point in the file-info
     * reply; that reply only supplies the MTU used to size data frames.
     */
    override suspend fun process(): Boolean {
        if (!getOTAProtocolVersion()) return false// 获取ota 协议版本
        if (!setOTAUser()) return false // 设置配置


        if (!checkVersion()) return false
        if (!setUpgradeType()) return false
        if (!getRandomID()) return false
        if (!applyImg()) return false

        val breakPoint = checkBreakPoint() ?: return false
        val fileInfo = checkFileInfo() ?: return false
        if (!checkOTAConfig()) return false
        return startOTASend(fileInfo, breakPoint)
    }

    /**
     * Read through getSendProcess. It holds the start segment index when sending begins, then
     * i*100/segmentCount after each segment, and 100 once the finish command succeeds.
     */
    private var progress = 0

    override fun getSendProcess(): Int {
        return progress
    }

    /**
     * Passed to startOta as its progress callback.
     */
    fun updateProgress(progress: Int) {
        this.progress = progress
    }

    /*****************************OTA升级流程函数******************************/


    /**
     * 开始ota发送, 发送otaData 和 完成确认
     */
    private suspend fun startOTASend(
        sendFileInfoResult: SendFileInfoResult,
        resumeResultIndex: Int
    ): Boolean {
        val mtu = sendFileInfoResult.mtu
        val otaMessage = createFileNewProfile(mtu) ?: return false
        val otaData: List<List<ByteArray>> = otaMessage.second
        // Here this is the fixed 32768-byte segment size returned by createFileNewProfile, not a
        // one-percent count.
        val onePercentBytes: Int = otaMessage.first

        // An empty image gives zero segments, so the transfer stops before any frame is sent.
        if (otaData.isEmpty() || onePercentBytes == 0) {
            return false
        }

        // The device's resume offset in bytes maps to the segment that holds it. For example,
        // 100000 / 32768 = 3, so segments 0 to 2 are skipped and sending restarts at byte 98304.
        val startCount: Int = resumeResultIndex / onePercentBytes

        NTLog.d("otaData start. startCount:$startCount($resumeResultIndex/$onePercentBytes)")

        val otaResult = startOta(otaData, startCount, ::updateProgress)
        NTLog.d("otaResult:$otaResult")
        if (otaResult == null || otaResult != OTA_SUCCESS) {
            otaDevice?.onFail()
            return false
        }

        updateProgress(PROGRESS_SIZE)
        otaDevice?.onSuccess()

        // Sent after onSuccess and its reply is only logged, so a failed confirmation still
        // returns true.
        overwritingConfirm()
        return true
    }

    /**
     * Sends each segment from startCount on and resends a segment whose CRC frame is rejected. It
     * then sends the finish command and returns the status byte of its reply, or null when a
     * segment fails for good or no reply arrives.
     */
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$startCount")
        action(startCount)
        for (i in startCount..<data.size) {
            NTLog.e("startOta $i/${data.size}")
            val items = data[i]

            // 返回null:发送失败; 返回0:发送成功; 返回大于0:重试次数, 重发该段数据
            var sendRetryDataResult =
                sendRetryData(items, 0,i)
            // A positive value means the segment's CRC frame failed, so the whole segment, data
            // frames included, is sent again with that count as msgIndex.
            while (sendRetryDataResult != null && sendRetryDataResult > 0) {
                sendRetryDataResult =
                    sendRetryData(
                        items,
                        sendRetryDataResult,i
                    )
            }
            if (sendRetryDataResult == null) {
                return null
            }
            // With 10 segments, finishing segment 9 reports 9*100/10 = 90; only startOTASend sets
            // 100.
            action(i * PROGRESS_SIZE / data.size)
            otaDevice?.updateProcess()
        }

        // The finish frame is the command byte followed by four zero length bytes.
        val result = otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH, 0, 0, 0, 0)) ?: return null
        return result.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * 发送数据, 错误判定
     *
     * @return 失败返回null；成功返回0；otaMessage发送失败需重试时返回重试次数(msgIndex+1)
     */
    private suspend fun sendRetryData(data: List<ByteArray>, msgIndex: Int,index:Int): Int? {
        // Trace for a segment whose CRC frame keeps failing: msgIndex 0 returns 1, 1 returns 2, 2
        // returns 3 and 3 returns null. So a segment is sent at most four times.
        for (j in data.indices) {
            val sendOta = syncSendOta(data[j])
            NTLog.d("sendOta $j/${data.size}  index:$index $sendOta")

            if (data[j][0] == SEND_OTA_MESSAGE) {
                if (!sendOta && msgIndex <= 2) {
                    return msgIndex + 1
                } else if (!sendOta && msgIndex > 2) {
                    return null
                }
            } else {
                // A failed data frame ends the whole transfer without any retry.
                if (!sendOta) {
                    return null
                }
            }
        }
        return 0
    }

    /**
     * 发送一帧升级数据
     *
     * @return 发送成功返回true
     */
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        // The frame's first byte picks the expected reply command and the success test; any other
        // first byte, or an empty frame, counts as failure.
        return when (data.getOrNull(0)) {
            SEND_OTA_MESSAGE -> {
                val result = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data) ?: return false
                result.getIntOrNull(RESPONSE_INDEX) == OTA_SUCCESS
            }
            SEND_OTA_LINE -> {
                val result = otaDevice?.syncSend(RESPONSE_OTA_LINE, data) ?: return false
                // No status byte is checked for data frames; only a reply of exactly 5 bytes
                // counts as success.
                result.size == 5
            }
            else -> false
        }
    }

    /**
     * 升级完成确认
     */
    private suspend fun overwritingConfirm(): Int {
        // Returns the reply status, or 0 when no reply came.
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val result = otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, overWriting()) ?: return null
        return result.getIntOrNull(RESPONSE_INDEX)
    }

    private fun overWriting(): ByteArray {
        // 9 bytes: command, length 4 as four bytes, then the 4-byte marker.
        return ByteBuffer.allocate(9)
            .put(OVERWRITING_CONFIRM)
            .put(length92)
            .put(overMARKER).array()
    }

    /*****************************OTA升级准备工作函数******************************/

    private suspend fun getOTAProtocolVersion() = getProtocolVersion() != null

    /**
     * True only when the status byte equals OTA_SUCCESS; a missing reply gives null and fails.
     */
    private suspend fun setOTAUser() = setUser() == OTA_SUCCESS

    /**
     * Always true, because setUpgrade sends without reading any reply.
     */
    private suspend fun setUpgradeType(): Boolean {
        setUpgrade()
        return true
    }

    /**
     * Always true, because getRandom sends without reading any reply.
     */
    private suspend fun getRandomID(): Boolean {
        getRandom()
        return true
    }

    private suspend fun checkVersion(): Boolean {
        val currentVersion =
            getCurrentVersion()
        NTLog.d("version:$currentVersion")
        // Passes only when getCurrentVersion parsed a stereo version; the version itself is only
        // logged.
        return currentVersion != null
    }

    /**
     * 声明固件
     */
    private suspend fun applyImg(): Boolean {
        // IMAGE_STEREO (0) is the image type sent to the device.
        val applyImgResult: Int? =
            applyImg(IMAGE_STEREO)
        NTLog.d("result:$applyImgResult")
        // 声明固件成功才会发送断点续传
        return applyImgResult == APPLY_IMG_SUCCESS
    }

    /**
     * Saved random codes are reused only when the stored MD5 equals the current image's MD5;
     * otherwise the request carries 32 zero bytes. Whenever the device answers, its new random
     * code is saved with the current MD5 for a later run. The returned result becomes the resume
     * offset, and null (no reply) stops process.
     */
    private suspend fun checkBreakPoint(): Int? {
        // 读取断点续传数据判断是否可以断点续传
        var resume: OTAFirmware?=null

            // Looked up by device address, the same key that the update below writes to.
            resume = EarTwoManager.getOTAFirmware(otaDevice?.address?:"")
        val md5 = obtainMd5()
        NTLog.d("resume  md5:$md5   resume.md5:${resume?.fileMD5}")
        var randomCodes: ByteArray? = null
        // A missing record or a different image leaves randomCodes null.
        if (resume?.fileMD5 == md5) {
            randomCodes = resume.codesBytes
        }
        val codes = randomCodes?.contentToHexString()
        NTLog.d("resume:$resume md5:$md5 codes:$codes")
        // 设备返回断点续传结果，包含断点续传返回码及随机码
        val resumeOtaResult =
            sendBreakPointCheckReq(randomCodes)
        NTLog.d(
            "resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}"
        )

        // 将本次生成的随机码存入本次固件升级验证
        if (resumeOtaResult != null) {
            EarTwoManager.updateOTAFirmware(otaDevice?.address?:"", md5, resumeOtaResult.random)
            val updateItem = EarTwoManager.getOTAFirmware(otaDevice?.address?:"")
            NTLog.d("resume  updateItem:$updateItem,md5:${updateItem?.fileMD5}")
        }


        return resumeOtaResult?.result

    }

    /**
     * Each later command goes through this device, so it must be set before process.
     */
    override fun setOTADevice(device: OTADevice) {
        otaDevice = device
    }

    /**
     * Fails when the config block cannot be built or the device's status is not OTA_SUCCESS.
     */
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

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        // Size and CRC32 come from getEar2FileData, the same data that createFileNewProfile splits
        // into frames.
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            NTLog.e("fileInfo is null")
            return null
        }
        val fileSize = fileInfo.first
        val fileCrc32 = fileInfo.second
        NTLog.i("fileInfo:$fileSize  $fileCrc32")
        val sendFileInfoResult =
            sendFileInfo(fileSize, fileCrc32)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    /**
     * 获取版本信息
     */
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val result = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, currentVersion())?:return null
        // A reply that doesn't start with the reply command, or that names another type, yields
        // null.
        if (result.startWith(byteArrayOf(RESPONSE_CURRENT_VERSION))) {
            val targetType = result.getIntOrNull(INDEX_TYPE)
            // The type byte is at offset 9. Only stereo (0) is parsed, from offset 10 to the end
            // of the reply; left (1) and right (2) are logged and rejected.
            if (targetType == TYPE_CONNECT_STEREO) {
                return BaseFirmwareVersion.create(
                    result.copyOfRange(
                        INDEX_VERSION,
                        result.size
                    )
                )
            } else if (targetType == TYPE_CONNECT_LEFT) {
                NTLog.e("Not Support TYPE_CONNECT_LEFT")
            } else if (targetType == TYPE_CONNECT_RIGHT) {
                NTLog.e("Not Support TYPE_CONNECT_RIGHT")
            }
        }
        return null
    }

    /**
     * 应用固件 成功:1
     */
    private suspend fun applyImg(type: Int): Int? {
        // 6 bytes: command, length 1 as four bytes, then the image type as one byte.
        val sendBytes = ByteBuffer.allocate(SET_USER_SIZE)
            .put(APPLY_IMG)
            .put(length90)
            .put(type.toByte())
            .array()
        val result = otaDevice?.syncSend(RESPONSE_APPLY_IMG, sendBytes) ?: return null
        return result.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Digests the data from getFileData(null), or an empty array when there is none. The digest is
     * written as 32 upper-case hex digits, the form compared with the stored fileMD5.
     */
    private fun obtainMd5(): String {
        val fileData = OTAFileHelper.getFileData(null)
        val bytes = fileData ?: ByteArray(0)
        val md5 = MessageDigest.getInstance("MD5").digest(bytes)
        return md5.joinToString("") { String.format("%02X", it) }
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        //        需要发送的数据包括：break_point_marker (4 字节)+random code(32 字节)
        NTLog.d("resume sendBreakPointCheckReq " + randomCodes?.contentToHexString())
        // 49-byte frame: command, length 0x2C (44 bytes follow), marker at 5..8, 32 random-code
        // bytes at 9..40, trailing marker at 41..44, then a CRC32 of offsets 9..44 written from
        // offset 45.
        val byteBuffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
            .put(RESUME_OTA)
            .put(length8c)
            .put(pointMARKER)

        for (i in 0..<BREAK_POINT_RANDOM_CODE_SIZE) {
            // Missing or short codes are padded with zeros up to 32 bytes.
            val byteValue = randomCodes?.getOrNull(i) ?: 0x00
            byteBuffer.put(byteValue)
        }
        byteBuffer.put(breakMARKER)
        // Rewinding to position 9 re-reads the 36 bytes just written (codes plus trailing marker)
        // so they can be checksummed. The read leaves the position at 45, where the CRC goes.
        byteBuffer.rewind()
        byteBuffer.position(9)
        val data = ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)
        byteBuffer.get(data)

        byteBuffer.put(Utils.obtainCrc32(data).toByteArray())
        byteBuffer.rewind()

        val result = otaDevice?.syncSend(RESPONSE_RESUME_OTA, byteBuffer.array())?:return null
        NTLog.d("resume   response:" + result.contentToHexString())
        // The result is read by toInt from RESPONSE_INDEX with 9. Offsets 9..40 hold the device's
        // new 32-byte random code, and a reply shorter than 41 bytes makes copyOfRange throw.
        val index = result.toInt(RESPONSE_INDEX, 9)
        val random = result.copyOfRange(9, 41)
        return ResumeOtaResult(index, random)
    }

    /**
     * 获取文件size和crc
     *
     * @return pair First - 文件size;Second - crc
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        // Null when there is no image; the size is the byte count of the data.
        val fileData = OTAFileHelper.getEar2FileData() ?: return null
        val crc32 = Utils.obtainCrc32(fileData)
        return Pair(fileData.size.toLong(), crc32)
    }

    /**
     * 发送文件信息
     *
     * @param fileSize 文件的大小
     * @param crc32    文件的crc
     */
    private suspend fun sendFileInfo(
        fileSize: Long,
        crc32: Long
    ): SendFileInfoResult? {
        NTLog.d("sendFileInfo $fileSize $crc32")
        // 17 bytes: command, length 12, the 4-byte marker, then the image size and CRC32.
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
            .put(SEND_FILE_INFO)
            .put(length80)
            .put(fileMARKER)
            .put(fileSize.toByteArray())
            .put(crc32.toByteArray())
        buffer.rewind()
        val result = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array())?:return null
        // Fields are read by toInt at offsets 9, 11 and 13; the send path uses only the MTU.
        val breakPoint = result.toInt(9)
        val segment: Int = result.toInt(11)
        val mtu: Int = result.toInt(13)
        return SendFileInfoResult(breakPoint, segment, mtu)
    }

    private fun obtainOtaConfig(): ByteArray? {
        // Builds a 92-byte block. Byte 0 holds the payload length 88, and bytes 4..6 copy the
        // first three of the image's last four bytes. Bytes 88..91 hold the CRC32 of bytes 0..87,
        // low byte first, and every other byte stays zero. An image shorter than four bytes makes
        // the indexing throw.
        val binData = OTAFileHelper.getFileData(null) ?: return null

        val codes = ByteArray(CONFIG_LENGTH)

        val dataSize = binData.size
        val endIndex = dataSize - DEFAULT_MARKER_SIZE

        NTLog.d("obtainOtaConfig dataSize:$dataSize $endIndex")
        // 配置数据长度, 末尾4字节为crc
        val configDataLength = CONFIG_LENGTH - 4
        codes[0] = configDataLength.toByte()
        codes[1] = 0x00
        codes[2] = 0x00
        codes[3] = 0x00
        codes[4] = binData[endIndex]
        codes[5] = binData[endIndex + 1]
        codes[6] = binData[endIndex + 2]
        codes[8] = 0x00
        val configCrc = Utils.obtainCrc32(codes, 0, configDataLength)

        codes[configDataLength] = (configCrc).toByte()
        codes[configDataLength + 1] = (configCrc shr LEFT_8).toByte()
        codes[configDataLength + 2] = (configCrc shr LEFT_16).toByte()
        codes[configDataLength + 3] = (configCrc shr LEFT_24).toByte()

        return codes
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  " + data.contentToHexString())
        // The frame is the command, then the block length as four bytes with only the low byte set
        // (92 fits), then the block. This reply's status sits at offset 1, not RESPONSE_INDEX.
        val byteBuffer = ByteBuffer.allocate(data.size + 5)
        val size = byteArrayOf(data.size.toByte(), 0x00, 0x00, 0x00)
        byteBuffer.put(SEND_OTA_CONFIG).put(size).put(data)
        byteBuffer.rewind()
        val result = otaDevice?.syncSend(RESPONSE_OTA_CONFIG, byteBuffer.array())?:return null
        return result.getIntOrNull(1)
    }

    /*****************************OTA升级算法函数******************************/

    /**
     * 根据文件建立新的升级文件
     *
     * @return Pair First - 数据段分割;Second - 升级帧数据
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        // Example with MTU 661 and a 70000-byte image: frames carry 656 bytes and there are 3
        // segments. Each of the first two gets 49 full frames plus a 624-byte frame (32768 =
        // 49*656 + 624). The last segment covers 70000 - 65536 = 4464 bytes in 7 frames, the
        // seventh carrying 528.
        val binDate = OTAFileHelper.getEar2FileData() ?: return null
        val allNum = binDate.size
        val singlePackLen = calculateBLESinglePacketLen(allNum, getMtu(mMtu))
        val totalCount = (allNum + singlePackLen - 1) / singlePackLen
        val segment = 32768
        val session = (allNum + segment - 1) / segment
        val data: MutableList<List<ByteArray>> = ArrayList()
        NTLog.d("new profile: $allNum $totalCount $segment $session")
        var moveIndex = 0
        var leftBytes: Int
        var sessionCount: Int
        for (k in 0..<session) {
            if (singlePackLen == 0) {
                NTLog.e(">>")
            }
            sessionCount = (segment + singlePackLen - 1) / singlePackLen
            if (session - 1 == k) {
                leftBytes = allNum - moveIndex
                sessionCount = (leftBytes + singlePackLen - 1) / singlePackLen
            } else {
                leftBytes = segment
            }
            val send: MutableList<ByteArray> = ArrayList()
            data.add(send)
            for (j in 0..<sessionCount) {
                var leftCount = singlePackLen
                if (j == (sessionCount - 1) && (leftBytes % singlePackLen) != 0) {
                    leftCount = leftBytes % singlePackLen
                }
                val message = ByteArray(leftCount + 5)
                message[0] = SEND_OTA_LINE
                // Data frame layout: command, payload length little-endian in bytes 1..4, then the
                // payload from byte 5.
                System.arraycopy(intToBytesLittle(leftCount), 0, message, 1, 4)
                System.arraycopy(binDate, moveIndex, message, 5, leftCount)
                send.add(message)
                moveIndex += leftCount
            }

            // moveIndex - leftBytes is the segment's first byte, so the CRC covers exactly this
            // segment's bytes. This closing frame is the one whose failure triggers a segment
            // resend.
            send.add(obtainOTAMessage(Utils.obtainCrc32(binDate, moveIndex - leftBytes, leftBytes)))
        }

        // The first value is the segment size, which startOTASend uses to turn the resume offset
        // into a segment index.
        return Pair(segment, data)
    }

    /**
     * int转字节数组，低位在前
     *
     * @param value int
     * @return byte[]
     */
    private fun intToBytesLittle(value: Int): ByteArray {
        // For example, 656 (0x290) becomes 0x90, 0x02, 0x00, 0x00.
        val bytes = ByteArray(4)
        bytes[3] = ((value shr LEFT_24) and LEFT_FF).toByte() //最高位
        bytes[2] = ((value shr LEFT_16) and LEFT_FF).toByte() //次高位
        bytes[1] = ((value shr LEFT_8) and LEFT_FF).toByte() //次低位
        bytes[0] = (value and LEFT_FF).toByte() //最低位
        return bytes
    }

    /**
     * 获取otaMessage数据
     */
    private fun obtainOTAMessage(messageCrc: Long): ByteArray {
        // 13 bytes: command, length 8 (marker plus CRC) as four bytes, four marker bytes, then the
        // segment CRC32 low byte first.
        val message = ByteArray(13)
        message[0] = SEND_OTA_MESSAGE
        message[1] = OTA_MESSAGE_LENGTH_0
        message[2] = OTA_MESSAGE_LENGTH_1
        message[3] = 0x00
        message[4] = 0x00
        message[5] = OTA_MESSAGE_MARKER_0
        message[6] = OTA_MESSAGE_MARKER_1
        message[7] = OTA_MESSAGE_MARKER_2
        message[8] = OTA_MESSAGE_MARKER_3
        message[9] = (messageCrc).toByte()
        message[10] = (messageCrc shr LEFT_8).toByte()
        message[11] = (messageCrc shr LEFT_16).toByte()
        message[12] = (messageCrc shr LEFT_24).toByte()

        return message
    }

    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var onePercentBytes = imageSize / PROGRESS_SIZE
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            onePercentBytes = imageSize
        } else if (onePercentBytes < BLE_SINGLE_PACKE_MAC_BYTES) {
            val differenceSize = BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes
            val differenceCount = if (differenceSize != 0) differenceSize else 0
            onePercentBytes += differenceCount
        } else {
            val remainder = onePercentBytes % BLE_SINGLE_PACKE_MAC_BYTES
            val differenceCount = BLE_SINGLE_PACKE_MAC_BYTES - remainder
            if (differenceCount != 0) {
                onePercentBytes += differenceCount
            }
        }

        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d(
            "imageSize : " + imageSize
                    + " onePercentBytes : " + onePercentBytes
                    + " crc total Count " + (imageSize + onePercentBytes - 1) / onePercentBytes
        )
        return onePercentBytes
    }

    /**
     * 计算一帧命令最多可以传送的byte数据
     *
     * @param imageSize 文件大小
     * @param mtu       spp叠包传输的包大小
     * @return 一帧命令的大小
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        val singlePacketLen: Int
        // Payload per frame is the MTU minus the 5-byte frame header, capped at 660, unless the
        // whole image fits in one frame. For example, MTU 661 gives 656, while a 300-byte image at
        // that MTU gives 300.
        if (imageSize == 0 || imageSize >= (mtu - 5)) {
            if ((mtu - 5) > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
                singlePacketLen = BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            } else {
                singlePacketLen = mtu - 5
            }
        } else {
            singlePacketLen = imageSize
        }
        return singlePacketLen
    }

    /**
     * 设置mtu值
     *
     * @param mtu mtu值
     * @return 如果mtu取值范围合法，返回pbs的MTU值，否则返回默认的MTU
     */
    private fun getMtu(mtu: Int): Int {
        var mtu = mtu
        // Values below 1 or at least 661 become 661, so a device MTU of 0 or 1024 ends up as 661
        // while 512 is kept.
        if (mtu < 1 || mtu >= DEFAULT_MTU_SPP) {
            mtu = DEFAULT_MTU_SPP
        }
        return mtu
    }

    /**
     * 设置ota详细用户信息(左右耳类型,分区信息)
     *
     * @return success 1;fail 0
     */
    private suspend fun setUser(): Int? {
        // 6 bytes: command, length 1, then the payload byte 1.
        val cmd = ByteBuffer.allocate(SET_USER_SIZE)
            .put(SET_OTA_USER)
            .put(byteArrayOf(0x01, 0x00, 0x00, 0x00))
            .put(1.toByte())
            .array()
        val result = otaDevice?.syncSend(RESPONSE_OTA_USER, cmd)?:return null
        return result.getIntOrNull(RESPONSE_INDEX)
    }

    private suspend fun setUpgrade(): Int {
        val otaPacket = ByteBuffer.allocate(6)
            .put(SET_UPGRADE_TYPE).put(
                length9d
            ).put(1.toByte())
            .array()
        // Sent without reading a reply; the fixed 500 ms delay spaces it from the next command.
        otaDevice?.send(otaPacket, otaPacket)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    /**
     * 获取随机ID
     *
     * @return 固定返回1
     */
    private suspend fun getRandom(): Int {
        val byteBuffer = ByteBuffer.allocate(GET_RANDOM_SIZE)
            .put(GET_RANDOM_ID).put(length9b).array()
        // Same pattern as setUpgrade: no reply is read, so no random ID is taken from the device
        // here.
        otaDevice?.send(byteBuffer, byteBuffer)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    /**
     * 获取设备的ota协议版本
     *
     * @return 返回获得的设备的ota协议版本
     */
    private suspend fun getProtocolVersion(): Int? {
        val byteBuffer = ByteBuffer.allocate(PROTOCOL_VERSION_SIZE)
            .put(GET_PROTOCOL_VERSION)
            .put(length99)
            .put(GET_PROTOCOL_DATA).array()
        // Any reply with a byte at offset 1 counts; process only tests the returned value for
        // null.
        return otaDevice?.syncSend(RESPONSE_PROTOCOL_VERSION, byteBuffer)?.getIntOrNull(DATA_INDEX_ONE)
    }

    /**
     * 获取设备当前版本的 conmmand
     *
     * @return conmmand
     */
    private fun currentVersion(): ByteArray {
        // 9 bytes: command, length 4, then the 4-byte marker.
        return ByteBuffer.allocate(CURRENT_VERSION_SIZE)
            .put(GET_CURRENT_VERSION)
            .put(length8e)
            .put(versionMARKER).array()
    }

    /*****************************OTA升级常量表******************************/
    companion object {
        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)

        // ota command
        const val GET_PROTOCOL_VERSION: Byte = 0x99.toByte()
        const val RESPONSE_PROTOCOL_VERSION: Byte = 0x9A.toByte()
        const val SET_OTA_USER: Byte = 0x97.toByte()
        const val RESPONSE_OTA_USER: Byte = 0x98.toByte()
        const val SET_UPGRADE_TYPE: Byte = 0x9D.toByte()
        const val RESPONSE_UPGRADE_TYPE: Byte = 0x9E.toByte()
        const val GET_RANDOM_ID: Byte = 0x9B.toByte()
        const val RESPONSE_RANDOM_ID: Byte = 0x9C.toByte()

        const val GET_CURRENT_VERSION: Byte = 0x8E.toByte()
        const val APPLY_IMG: Byte = 0x90.toByte()
        const val  RESPONSE_CURRENT_VERSION: Byte = 0x8F.toByte()

        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()
        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()
        const val SEND_OTA_LINE: Byte = 0x85.toByte()
        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()
        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()
        const val RESUME_OTA: Byte = 0x8C.toByte()
        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()
        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()
        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()

        private const val CURRENT_VERSION_SIZE = 9

        private val length99 = byteArrayOf(0x04, 0x00, 0x00, 0x00)
        private val GET_PROTOCOL_DATA = byteArrayOf(0x00, 0x00, 0x00, 0x01)
        private val length9d = byteArrayOf(0x01, 0x00, 0x00, 0x00)
        private val length9b = byteArrayOf(0x00, 0x00, 0x00, 0x00)

        private val  length8e = byteArrayOf(0x04, 0x00, 0x00, 0x00)
        private val length8f = byteArrayOf(0x25, 0x00, 0x00, 0x00)
        private val versionMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)
        /**
         * Fallback MTU; getMtu keeps only values from 1 to 660.
         */
        private const val DEFAULT_MTU_SPP = 661

        private const val PROTOCOL_VERSION_SIZE: Int = 9
        private const val GET_RANDOM_SIZE: Int = 5
        private const val SET_USER_SIZE: Int = 6
        private const val DATA_INDEX_ZERO = 0
        private const val DATA_INDEX_ONE = 1
        private const val DATA_INDEX_TWO = 2
        private const val DATA_INDEX_THREE = 3

        private const val APPLY_IMG_SUCCESS = 1
        private const val TYPE_CONNECT_STEREO = 0
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2
        private const val DEFAULT_MARKER_SIZE = 4
        private val length90  = byteArrayOf(0x01, 0x00,0x00,0x00)

        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32

        private val length8c = byteArrayOf(0x2C, 0x00,0x00,0x00)
        private val pointMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)
        private const val BREAK_POINT_SIZE = 49
        private val breakMARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)

        private val BREAK_POINT_LENGTH = 0x2C.toByte()
        /**
         * Block size built by obtainOtaConfig; its last 4 bytes are the CRC.
         */
        private const val CONFIG_LENGTH = 92

        private const val FILE_INFO_LENGTH: Byte = 0x0C
        private val length80 = byteArrayOf(0x0C, 0x00,0x00,0x00)
        private val  fileMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)
        private const val FILE_INFO_SIZE = 17
        
        private const val DELAY_COMMAND_TIME = 500L

        private val OTA_MESSAGE_LENGTH_0: Byte = 0x08
        private val OTA_MESSAGE_LENGTH_1: Byte = 0x00
        private val OTA_MESSAGE_MARKER_0: Byte = 0x42
        private val OTA_MESSAGE_MARKER_1: Byte = 0x45
        private val OTA_MESSAGE_MARKER_2: Byte = 0x53
        private val OTA_MESSAGE_MARKER_3: Byte = 0x54

        private val length92 = byteArrayOf(0x04, 0x00, 0x00, 0x00)
        private val overMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)

        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660
        private const val ONE_PERCENT_BYTES_SIZE = 4096
        private const val EIGHT_K = 8 * 1024
        private const val CRC32_UNIT = 256
        private const val LEFT_FF = 0x000000FF
        private const val LEFT_8 = 8
        private const val LEFT_16 = 16
        private const val LEFT_24 = 24
        private const val IMAGE_STEREO = 0

        private const val INDEX_TYPE = 9
        private const val INDEX_VERSION = 10
        /**
         * Offset of the status byte in most replies; sendOtaConfig and getProtocolVersion read
         * offset 1 instead.
         */
        private const val RESPONSE_INDEX = 5
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24
        /**
         * Status value that marks success for user setup, config, CRC frames and the finish
         * command.
         */
        private const val OTA_SUCCESS = 1
        private const val PROGRESS_SIZE = 100
    }

}
