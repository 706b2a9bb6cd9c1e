/*
 * Updates a device's firmware over a serial link. It runs a fixed chain of request/response
 * commands and then streams the image in blocks. process() runs the steps in order: protocol
 * version, user, current version, upgrade type, random id, image apply, resume check, file info
 * and config. It returns false at the first step that fails, and only after all of them does
 * startOTASend chunk and send the image. Every device call goes through the otaDevice given to
 * setOTADevice, so that call must come first. Progress lives in one field that startOta writes and
 * getSendProcess reads.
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

class UnknownComboOTAProcess : OTAProcess() {

    /**
     * With isCaseUpdate false, startOTASend takes the branch that calls onSuccess directly instead
     * of waiting for the case progress.
     */
    init {
        isCaseUpdate = false
    }

    /**
     * Every use is null-safe, so with no device each syncSend yields null and process() fails at
     * its first step.
     */
    private var otaDevice: OTADevice? = null
    /**
     * Percent in 0..100 once sending runs; startOTASend sets it to PROGRESS_SIZE on success.
     */
    private var progress = 0
    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")
    override suspend fun process(): Boolean {

        if (!getOTAProtocolVersion()) return false
        if (!setOTAUser()) return false
        if (!checkVersion()) return false
        if (!setUpgradeType()) return false
        if (!getRandomID()) return false
        if (!applyImg()) return false
        // The resume index from the device is later divided by the 32 KB block size. For example,
        // 65536 resumes at block 2, so the first two blocks are skipped.
        val index = checkBreakPoint() ?: return false
        // The file-info reply supplies the mtu that decides the data line size, so this step must
        // come before startOTASend.
        val fileInfo = checkFileInfo() ?: return false

        if (!checkOTAConfig()) return false

        return startOTASend(fileInfo, index)

    }

    override fun getSendProcess(): Int {
        logD("getSendProcess $progress")
        return progress
    }

    protected fun updateProgress(progress: Int) {
        logD("updateProgress ${this.progress}")
        this.progress = progress
    }

    private suspend fun startOTASend(fileInfo: SendFileInfoResult, index: Int): Boolean {
        val fileData = createFileNewProfile(fileInfo.mtu)
        val data = fileData?.second
        val imgLength = fileData?.first ?: 0
        // This guard also keeps the division below from hitting a zero block length.
        if (data.isNullOrEmpty() || imgLength == 0) return false

        // Integer division picks the block to restart from. Index 40000 with 32768-byte blocks
        // gives 1, so the partly sent block is sent again from its start.
        val startCount = index / imgLength
        logD("otaData start. startCount:$startCount($index/$imgLength)")
        val result = startOta(data, startCount) { updateProgress(it) }
        logD("OTA_Progress startOTASend otaResult:$result")
        // In the case-update path the device only gets a progress update here, and the final
        // result depends on waitFlutterCaseUpdate.
        if (isCaseUpdate && otaDevice?.isFlutter == true) {
            if (result != null && result == 1) {
                updateProgress(PROGRESS_SIZE)
                otaDevice?.updateProcess()
                // The confirm reply is only logged; this path does not check it.
                overwritingConfirm()
                logD("OTA_Progress startOTASend 100")
                return waitFlutterCaseUpdate()
            } else {
                otaDevice?.onFail()
                logD("OTA_Progress startOTASend onFail")
                return false
            }
        } else {
            if (result != null && result == 1) {
                updateProgress(PROGRESS_SIZE)
                otaDevice?.onSuccess()
                overwritingConfirm()
                return true
            } else otaDevice?.onFail()
            return false
        }
    }

    /**
     * Polls every 150 ms for as long as isFail stays false and caseProgress is not 100, then
     * returns true unless isFail is true.
     */
    private suspend fun waitFlutterCaseUpdate(): Boolean {
        //等待 case 的 OTA 进度
        if (otaDevice?.isFail == false && otaDevice?.caseProgress != 100) {
            delay(150L)
            while (true) {
                logD("OTA_Progress waitFlutterCaseUpdate delay 150L")
                // `!= false` is also true when otaDevice is null, so the loop ends if the device
                // is gone.
                if (otaDevice?.isFail != false || otaDevice?.caseProgress == 100) break
                delay(150L)
            }
        }
        logD("OTA_Progress waitFlutterCaseUpdate isFail:${otaDevice?.isFail}")
        return otaDevice?.isFail != true
    }

    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit
    ): Int? {
        // Each element of data is one block of data lines plus a trailing CRC message. A block is
        // resent whole until sendRetryData returns 0, and a null from it aborts the transfer with
        // null.
        logD("startOta startCount:$startCount")
        // The callback first gets the starting block index, before any block is sent.
        action(startCount)

        for (i in startCount until data.size) {
            logD("startOta $i/${data.size}")
            //如果是 ota 消息，返回重发次数
            val list = data[i]
            var send = sendRetryData(list, 0, i) ?: return null
            while (send > 0) {
                send = sendRetryData(list, send, i) ?: return null
            }
            // Progress counts from block index i, so after the last of 10 blocks it reads 90.
            // startOTASend then raises it to 100 once the finish reply is 1.
            action(100 * i / data.size)
            otaDevice?.updateProcess()
        }
        // The finish command carries a zero 4-byte length, and the reply byte at RESPONSE_INDEX
        // becomes the transfer result.
        return otaDevice?.syncSend(
            RESPONSE_OTA_FINISH,
            byteArrayOf(
                SEND_OTA_FINISH,
                OTA_MESSAGE_LENGTH_1,
                OTA_MESSAGE_LENGTH_1,
                OTA_MESSAGE_LENGTH_1,
                OTA_MESSAGE_LENGTH_1
            )
        )
            ?.getIntOrNull(RESPONSE_INDEX)
    }

    /***
     * 同步发送  OTA 数据
     * @return  如果是OK 则返回0，NG返回null，需要重传返回正整数
     */
    private suspend fun sendRetryData(
        data: List<ByteArray>,
        retryCount: Int,
        i: Int
    ): Int? {
        // A retry resends every line of the block from j = 0. A failed data line aborts at once,
        // while a failed CRC message asks for another round.
        for (j in data.indices) {
            val ok = syncSendOta(data[j])
            if (data[j][0] == SEND_OTA_MESSAGE) {
                if (!ok) {
                    // The counts run 0→1→2→3, and a fourth failure at retryCount 3 returns null,
                    // so a block gets at most four attempts.
                    return if (retryCount <= 2) retryCount + 1 else null
                }
            } else {
                //如果发送失败 直接返回
                if (!ok) return null
            }
        }
        return 0
    }

    //发送 OTA 数据
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        // Dispatches on the first byte. A data line counts as sent only if its reply is exactly 5
        // bytes, and a CRC message only if reply byte 5 is OTA_SUCCESS. Any other leading byte is
        // a failure.
        when (data.getOrNull(0)) {
            SEND_OTA_LINE -> {
                val responseData = otaDevice?.syncSend(RESPONSE_OTA_LINE, data) ?: return false
                return responseData.size == 5
            }

            SEND_OTA_MESSAGE -> {
                val responseData = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data) ?: return false
                return responseData.getIntOrNull(RESPONSE_INDEX) == OTA_SUCCESS
            }

            else -> return false
        }
    }

    /**
     * A missing reply maps to 0.
     */
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val data = otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, overWriting())
        return data?.getIntOrNull(RESPONSE_INDEX)
    }

    //[-110 4 0 0 0 66 69 83 84]
    private fun overWriting(): ByteArray {
        // Nine bytes in all: the command byte, a 4-byte little-endian length of 4, then the 4-byte
        // marker.
        val overwritingMessage = ByteBuffer.allocate(1 + 4 + 4)
        overwritingMessage.put(OVERWRITING_CONFIRM)
            .put(length92)
            .put(overMARKER)
        return overwritingMessage.array()
    }

    /**
     * 新建蓝牙数据  Profile  类型传输
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        // Cuts the image into 32768-byte blocks and each block into data lines. Take a 70000-byte
        // file with mtu 661: lines are 656 bytes and there are 3 blocks. Block 0 has 50 lines, the
        // last holding 624 bytes. Block 2 holds 70000 − 65536 = 4464 bytes in 7 lines, the last
        // holding 528. Each block ends with a CRC message.
        val fileData = OTAFileHelper.getEar2FileData() ?: return null

        val fileSize = fileData.size
        val lenSinglePacket = calculateBLESinglePacketLen(fileSize, getMtu(mMtu))
        //	最大单包数据大小
        //计算总包
        val totalPacket = (fileSize + lenSinglePacket - 1) / lenSinglePacket
        //32 k 一大包
        val lenBigPacket = EIGHT_K * 4

        // The block size is also returned as the first pair value, which startOTASend divides the
        // resume index by.
        val lenOnePercentOfImage = lenBigPacket

        val burst = (fileSize + lenOnePercentOfImage - 1) / lenOnePercentOfImage

        val bigPacketList = ArrayList<List<ByteArray>>()
        var otaMarker = 0

        for (i in 0 until burst) {

            if (lenSinglePacket == 0) NTLog.e(">>")

            // Line count for a full block is ceil(32768 / lenSinglePacket), for example 50 at 656
            // bytes.
            var n = (lenOnePercentOfImage + lenSinglePacket - 1) / lenSinglePacket
            // otaMarker counts the bytes already consumed, so the last block takes whatever
            // remains of the file.
            val blockLength = if (i == burst - 1) fileSize - otaMarker else lenOnePercentOfImage
            if (i == burst - 1) { // last block
                //记录一个（32K+?） 的数据 会有多少个包
                n = (blockLength + lenSinglePacket - 1) / lenSinglePacket
            }
            val list = ArrayList<ByteArray>()
            bigPacketList.add(list)
            //有 n个包 前 n-1 包 传输固定长度的数据，最后一包传 剩余的数据
            for (x in 0 until n) {
                var singlePacketLen = lenSinglePacket
                if (x == n - 1) {
                    // Only the last line of a block is shortened. A zero remainder means the block
                    // divides exactly, so that line stays full-size.
                    singlePacketLen = blockLength % lenSinglePacket
                    if (singlePacketLen == 0) singlePacketLen = lenSinglePacket
                }
                // Each line is the 5-byte header (type byte plus a 4-byte little-endian length)
                // followed by the payload.
                val dataLine = ByteArray(5 + singlePacketLen)
                // 0x85 is the same byte as SEND_OTA_LINE, which is how syncSendOta picks the line
                // reply type.
                dataLine[0] = 0x85.toByte()
                val b = intToBytesLittle(singlePacketLen)
                System.arraycopy(b, 0, dataLine, 1, b.size)
                System.arraycopy(fileData, otaMarker, dataLine, 1 + 4, singlePacketLen)

                list.add(dataLine)
                otaMarker += singlePacketLen
            }
            // After the inner loop, otaMarker − blockLength is where this block started, so the
            // CRC covers exactly the block's bytes.
            val crc32 = Utils.obtainCrc32(fileData, otaMarker - blockLength, blockLength)
            list.add(obtainOTAMessage(crc32))
        }
        return Pair(lenOnePercentOfImage, bigPacketList)
    }

    //int 转 4 字节小端序
    private fun intToBytesLittle(value: Int): ByteArray {
        // For example, 656 (0x290) becomes [0x90, 0x02, 0x00, 0x00].
        val src = ByteArray(4)
        src[3] = (value shr 24 and 0xFF).toByte()
        src[2] = (value shr 16 and 0xFF).toByte()
        src[1] = (value shr 8 and 0xFF).toByte()
        src[0] = (value and 0xFF).toByte()
        return src
    }

    private fun obtainOTAMessage(crc32: Long): ByteArray {
        // Thirteen bytes: the message byte, a length of 8 as 4 little-endian bytes, 4 marker
        // bytes, then the CRC with its low byte first.
        return byteArrayOf(
            SEND_OTA_MESSAGE,
            OTA_MESSAGE_LENGTH_0,
            OTA_MESSAGE_LENGTH_1,
            OTA_MESSAGE_LENGTH_1,
            OTA_MESSAGE_LENGTH_1,
            OTA_MESSAGE_MARKER_0,
            OTA_MESSAGE_MARKER_1,
            OTA_MESSAGE_MARKER_2,
            OTA_MESSAGE_MARKER_3,
            crc32.toByte(),
            (crc32 shr 8).toByte(),
            (crc32 shr 16).toByte(),
            (crc32 shr 24).toByte()
        )
    }

    //最大 bt 数据 的大小
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // Five bytes of each packet go to the line header, so the payload is mtu − 5, capped at
        // 660. An image smaller than that is sent as a single line.
        return if (imageSize == 0 || imageSize >= mtu - 5) {
            val payloadLen = mtu - 5
            if (payloadLen > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO else payloadLen
        } else {
            imageSize
        }
    }

    private fun getMtu(mtu: Int): Int {
        // Values outside 1..660, such as 0 or 1000, fall back to 661, which gives 656-byte lines.
        return if (mtu in 1..660) mtu else DEFAULT_MTU_SPP
    }

    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        //1%图像大小
        var onePercentBytes = imageSize / PROGRESS_SIZE
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            onePercentBytes = imageSize
        } else if (onePercentBytes < BLE_SINGLE_PACKE_MAC_BYTES) {
            val fill = BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes
            if (fill != 0) {
                onePercentBytes += fill
            }
        } else {
            //按256字节对齐
            val fill = BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes % BLE_SINGLE_PACKE_MAC_BYTES
            if (fill != 0) {
                onePercentBytes += fill
            }
        }
        //下限4K
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        val totalCount = (imageSize + onePercentBytes - 1) / onePercentBytes
        return onePercentBytes
    }

    private suspend fun getOTAProtocolVersion(): Boolean {
        return getProtocolVersion() != null
    }

    private suspend fun setOTAUser(): Boolean {
        // The step passes only when the reply byte at RESPONSE_INDEX is 1.
        return setUser() == 1
    }

    private suspend fun setUpgradeType(): Boolean {
        // setUpgrade returns 1 after sending, so this check passes whenever the call completes.
        val setUpgradeResult = setUpgrade()
        return setUpgradeResult != null
    }

    private suspend fun getRandomID(): Boolean {
        val randomResult = getRandom()
        return randomResult != null
    }

    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        logD("checkVersion version:$version")
        // The version is only logged; any parsed version lets the chain continue.
        return version != null
    }

    private suspend fun applyImg(): Boolean {
        // Requests the IMAGE_STEREO image type and requires a reply of 1.
        val result = applyImg(IMAGE_STEREO)
        logD("applyImg result:$result")
        return result == 1
    }

    private suspend fun checkBreakPoint(): Int? {
        // The stored firmware record is keyed by device address, with an empty string when there
        // is no device.
        val deviceSerialNo = otaDevice?.address ?: ""
        val resume = EarTwosManager.getOTAFirmware(deviceSerialNo)
        val md5 = obtainMd5()
        logD("checkBreakPoint resume  md5:$md5   resume.md5:${resume?.fileMD5}")
        // Stored random codes are reused only if the image MD5 still matches. Otherwise the
        // request is sent with zeroed codes.
        val codes = if (resume?.fileMD5 == md5) resume.codesBytes else null
        logD("checkBreakPoint resume:$resume md5:$md5 codes:${codes?.contentToHexString()}")
        val resumeOtaResult = sendBreakPointCheckReq(codes)
        logD("checkBreakPoint resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}")
        if (resumeOtaResult != null) {
            // Saves the device's new random codes under the current MD5 so the next run can
            // resume.
            EarTwosManager.updateOTAFirmware(
                otaDevice?.address ?: "",
                md5,
                resumeOtaResult.random
            )
            // The re-read record is only used for logging.
            val updateItem = EarTwosManager.getOTAFirmware(otaDevice?.address ?: "")
            val updatedMd5 = updateItem?.fileMD5
            logD("checkBreakPoint resume  updateItem:$updateItem,md5:$updatedMd5")
        }
        return resumeOtaResult?.result
    }

    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    private suspend fun checkOTAConfig(): Boolean {
        // A null config means the image file was unavailable.
        val otaConfig = obtainOtaConfig()
        if (otaConfig == null) {
            logD("checkOTAConfig otaConfig is null")
            return false
        }

        val sendOtaConfigResult = sendOtaConfig(otaConfig)
        logD("checkOTAConfig sendOtaConfigResult:$sendOtaConfigResult")
        return sendOtaConfigResult == 1
    }

    /*
        获取 OTA 协议版本
        eg:
        send [ -103 4 0 0 0 0 0 0 1 ]
     */
    private suspend fun getProtocolVersion(): Int? {

        // Nine bytes: the command, a length of 4, then 4 data bytes. The version is read from
        // reply byte 1, not from RESPONSE_INDEX.
        val getProtocolMessage = ByteBuffer.allocate(1 + 4 + 4)
        getProtocolMessage.put(GET_PROTOCOL_VERSION)
            .put(length99)
            .put(GET_PROTOCOL_DATA)

        return otaDevice?.syncSend(
            RESPONSE_PROTOCOL_VERSION,
            getProtocolMessage.array()
        )?.getIntOrNull(1)
    }

    /*
   eg:
   send [ -105 1 0 0 0 3]
 */
    private suspend fun setUser(): Int? {

        // Six bytes: the command, a little-endian length of 1, and the value 3.
        val setUserMessage = ByteBuffer.allocate(1 + 4 + 1)
        setUserMessage.put(SET_OTA_USER).put(byteArrayOf(0x01, 0x00, 0x00, 0x00)).put(0x03)

        return otaDevice?.syncSend(RESPONSE_OTA_USER, setUserMessage.array())?.getIntOrNull(
            RESPONSE_INDEX
        )
    }

    private suspend fun setUpgrade(): Int? {
        val topUpMessageC8 = ByteBuffer.allocate(1 + 4 + 1)
        topUpMessageC8.put(SET_UPGRADE_TYPE).put(length9d).put(0x01)
        val data = topUpMessageC8.array()
        // Sent without waiting for a reply. The fixed 500 ms pause gives the device time before
        // the next command.
        otaDevice?.send(data, data)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    private suspend fun getRandom(): Int? {
        // Carries a zero length and no payload, and, as with setUpgrade, its result is a fixed 1.
        val topUpMessageC9 = ByteBuffer.allocate(1 + 4)
        topUpMessageC9.put(GET_RANDOM_ID).put(length9b)

        val data = topUpMessageC9.array()
        otaDevice?.send(data, data)
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val result = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, currentVersion())
        // The reply must start with the response byte, and byte 9 must be 0. The version is then
        // parsed from byte 10 to the end.
        if (result != null && result.startWith(byteArrayOf(RESPONSE_CURRENT_VERSION))) {
            val resultCode = result.getIntOrNull(CURRENT_VERSION_SIZE)
            return if (resultCode == 0) {
                BaseFirmwareVersion.create(
                    result.copyOfRange(
                        INDEX_VERSION,
                        result.size
                    )
                )
            } else null
        }
        return null
    }

    private fun currentVersion(): ByteArray {
        val currentVersionMessage = ByteBuffer.allocate(1 + 4 + 4)
        currentVersionMessage
            .put(GET_CURRENT_VERSION)
            .put(length8e)
            .put(versionMARKER)
        return currentVersionMessage.array()
    }

    private suspend fun applyImg(imgType: Int): Int? {
        val topUpMessageC6 = ByteBuffer.allocate(1 + 4 + 1)
        // Six bytes: the command, a length of 1, and the image type as one byte.
        topUpMessageC6.put(APPLY_IMG).put(length90).put(imgType.toByte())
        return otaDevice?.syncSend(RESPONSE_APPLY_IMG, topUpMessageC6.array())
            ?.getIntOrNull(RESPONSE_INDEX)
    }

    private fun obtainMd5(): String {
        val fileData = OTAFileHelper.getFileData(null) ?: ByteArray(0)
        // A missing file is hashed as an empty array. The digest is formatted as uppercase hex,
        // two characters per byte, to match the stored fileMD5.
        val digest: ByteArray = MessageDigest.getInstance("MD5").digest(fileData)
        return digest.joinToString("") { "%02X".format(it) }
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        // Forty-nine bytes: 9 bytes of header, 32 bytes of random codes padded with zeros, a
        // 4-byte marker and a 4-byte CRC.
        val ota = ByteBuffer.allocate(9 + 32 + 4 + 4)
        ota.put(RESUME_OTA).put(length8c).put(pointMARKER)

        repeat(BREAK_POINT_RANDOM_CODE_SIZE) {
            ota.put(randomCodes?.getOrNull(it) ?: 0X00)
        }
        ota.put(breakMARKER)

        // Rewinds to offset 9 and reads back the 36 bytes of codes plus marker. That leaves the
        // position at 45, so the CRC lands in the last 4 bytes.
        ota.rewind()
        ota.position(9)
        val data = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE + BREAK_POINT_MARKER.size)
        ota.get(data)
        ota.put(Utils.obtainCrc32(data).toByteArray())

        ota.rewind()
        val response = otaDevice?.syncSend(RESPONSE_RESUME_OTA, ota.array())
        if (response != null) {
            logD("sendBreakPointCheckReq resume response:${response.contentToHexString()}")
            // The resume index comes from bytes 5..9 of the reply and the new random codes from
            // bytes 9 to 41.
            return ResumeOtaResult(response.toInt(RESPONSE_INDEX, CURRENT_VERSION_SIZE),response.copyOfRange(CURRENT_VERSION_SIZE,CURRENT_VERSION_SIZE + BREAK_POINT_RANDOM_CODE_SIZE))
        }
        return null
    }

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        // The size and CRC are taken from the same Ear2 image that createFileNewProfile later
        // splits.
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            logD("checkFileInfo fileInfo is null")
            return null
        }
        logD("fileInfo:${fileInfo.first}  ${fileInfo.second}")
        val sendFileInfoResult = sendFileInfo(fileInfo.first, fileInfo.second)
        NTLog.d("")
        logD("checkFileInfo sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val fileData = OTAFileHelper.getEar2FileData() ?: return null
        val crc32 = Utils.obtainCrc32(fileData)
        return Pair(fileData.size.toLong(), crc32)
    }

    private suspend fun sendFileInfo(size: Long, crc32: Long): SendFileInfoResult? {
        logD("sendFileInfo sendFileInfo $size $crc32")
        // Seventeen bytes: the command, a length of 12, the marker, then the size and CRC
        // converted with toByteArray.
        val fileInfo = ByteBuffer.allocate(1 + 4 + 4 + 4 + 4)
        fileInfo.put(SEND_FILE_INFO)
            .put(length80)
            .put(fileMARKER)
            .put(size.toByteArray())
            .put(crc32.toByteArray())

        fileInfo.rewind()
        val data = otaDevice?.syncSend(RESPONSE_FILE_INFO, fileInfo.array())
        if (data != null) {
            return SendFileInfoResult(
                data.toInt(9),
                data.toInt(11),
                data.toInt(13)
            )
        }
        return null
    }

    private fun obtainOtaConfig(): ByteArray? {
        val fileData = OTAFileHelper.getFileData(null) ?: return null
        val dataSize = fileData.size

        //BinInfo 88
        val ota = ByteArray(88 + 4)
        val start = dataSize - 4
        logD("obtainOtaConfig dataSize:$dataSize $start")
        ota[0] = 0X58
        ota[1] = 0x00
        ota[2] = 0x00
        ota[3] = 0x00

        // Copies the bytes at size−4, size−3 and size−2 of the file, and the rest stays zero. A
        // file shorter than 4 bytes throws here.
        ota[4] = fileData[start]
        ota[5] = fileData[dataSize - 3]
        ota[6] = fileData[dataSize - 2]

        ota[8] = 0x00

        //CRC32(88 ,count from zero)
        val obtainCrc32 = Utils.obtainCrc32(ota, 0, 88)
        ota[88] = obtainCrc32.toByte()
        ota[89] = (obtainCrc32 shr 8).toByte()
        ota[90] = (obtainCrc32 shr 16).toByte()
        ota[91] = (obtainCrc32 shr 24).toByte()
        return ota
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        logD("sendOtaConfig  ${data.contentToHexString()}")
        val topUpMessageC8 = ByteBuffer.allocate(1 + 4 + data.size)
        // The length field carries only the low byte of data.size, which holds 92 exactly.
        topUpMessageC8.put(SEND_OTA_CONFIG).put(byteArrayOf(data.size.toByte(), 0, 0, 0)).put(data)
        topUpMessageC8.rewind()
        // The step passes when reply byte 1 equals 1.
        return otaDevice?.syncSend(RESPONSE_OTA_CONFIG, topUpMessageC8.array())?.getIntOrNull(1)
    }

    /**
     * Each request command byte has a matching response byte that syncSend waits for. The byte
     * arrays are 4-byte little-endian length fields and marker values placed into requests.
     */
    companion object {
        const val APPLY_IMG: Byte = -112
        private const val APPLY_IMG_SUCCESS = 1
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660
        private const val BREAK_POINT_LENGTH: Byte = 44
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        private const val BREAK_POINT_SIZE = 49
        private const val CONFIG_LENGTH = 92
        private const val CRC32_UNIT = 256
        private const val CURRENT_VERSION_SIZE = 9
        private const val DATA_INDEX_ONE = 1
        private const val DATA_INDEX_THREE = 3
        private const val DATA_INDEX_TWO = 2
        private const val DATA_INDEX_ZERO = 0
        private const val DEFAULT_MARKER_SIZE = 4
        private const val DEFAULT_MTU_SPP = 661
        private const val DELAY_COMMAND_TIME = 500L
        private const val EIGHT_K = 8192
        private const val FILE_INFO_LENGTH: Byte = 12
        private const val FILE_INFO_SIZE = 17
        const val GET_CURRENT_VERSION: Byte = -114
        const val GET_PROTOCOL_VERSION: Byte = -103
        const val GET_RANDOM_ID: Byte = -101
        private const val GET_RANDOM_SIZE = 5
        private const val IMAGE_STEREO = 0
        private const val INDEX_TYPE = 9
        private const val INDEX_VERSION = 10
        private const val LEFT_16 = 16
        private const val LEFT_24 = 24
        private const val LEFT_8 = 8
        private const val LEFT_FF = 255
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24
        private const val ONE_PERCENT_BYTES_SIZE = 4096
        private const val OTA_MESSAGE_LENGTH_0: Byte = 8
        private const val OTA_MESSAGE_LENGTH_1: Byte = 0
        private const val OTA_MESSAGE_MARKER_0: Byte = 66
        private const val OTA_MESSAGE_MARKER_1: Byte = 69
        private const val OTA_MESSAGE_MARKER_2: Byte = 83
        private const val OTA_MESSAGE_MARKER_3: Byte = 84
        private const val OTA_SUCCESS = 1
        const val OVERWRITING_CONFIRM: Byte = -110
        private const val PROGRESS_SIZE = 100
        private const val PROTOCOL_VERSION_SIZE = 9
        const val RESPONSE_APPLY_IMG: Byte = -111
        const val RESPONSE_CURRENT_VERSION: Byte = -113
        const val RESPONSE_FILE_INFO: Byte = -127
        private const val RESPONSE_INDEX = 5
        const val RESPONSE_OTA_CONFIG: Byte = -121
        const val RESPONSE_OTA_FINISH: Byte = -124
        const val RESPONSE_OTA_LINE: Byte = -117
        const val RESPONSE_OTA_MESSAGE: Byte = -125
        const val RESPONSE_OTA_USER: Byte = -104
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = -109
        const val RESPONSE_PROTOCOL_VERSION: Byte = -102
        const val RESPONSE_RANDOM_ID: Byte = -100
        const val RESPONSE_RESUME_OTA: Byte = -115
        const val RESPONSE_UPGRADE_TYPE: Byte = -98
        const val RESUME_OTA: Byte = -116
        const val SEND_FILE_INFO: Byte = -128
        const val SEND_OTA_CONFIG: Byte = -122
        const val SEND_OTA_FINISH: Byte = -120
        const val SEND_OTA_LINE: Byte = -123
        const val SEND_OTA_MESSAGE: Byte = -126
        const val SET_OTA_USER: Byte = -105
        const val SET_UPGRADE_TYPE: Byte = -99
        private const val SET_USER_SIZE = 6
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2
        private const val TYPE_CONNECT_STEREO = 0
        private val BREAK_POINT_MARKER = byteArrayOf(1, 2, 3, 4)
        private val breakMARKER = byteArrayOf(1, 2, 3, 4)
        private val GET_PROTOCOL_DATA = byteArrayOf(0, 0, 0, 1)
        private val length92 = byteArrayOf(4, 0, 0, 0)
        private val overMARKER = byteArrayOf(66, 69, 83, 84)
        private val length99 = byteArrayOf(4, 0, 0, 0)
        private val length9d = byteArrayOf(1, 0, 0, 0)
        private val length9b = byteArrayOf(0, 0, 0, 0)
        private val length8e = byteArrayOf(4, 0, 0, 0)
        private val length8f = byteArrayOf(37, 0, 0, 0)
        private val versionMARKER = byteArrayOf(66, 69, 83, 84)
        private val length90 = byteArrayOf(1, 0, 0, 0)
        private val length8c = byteArrayOf(44, 0, 0, 0)
        private val pointMARKER = byteArrayOf(66, 69, 83, 84)
        private val length80 = byteArrayOf(12, 0, 0, 0)
        private val fileMARKER = byteArrayOf(66, 69, 83, 84)
    }
}
