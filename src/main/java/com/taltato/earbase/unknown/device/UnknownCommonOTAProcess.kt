/*
 * Runs a firmware upgrade over an OTADevice as a fixed handshake followed by chunked data
 * transfer. process runs the version query, apply-image, resume check, file-info exchange and
 * config exchange in that order, and stops at the first failure; only then does it stream the
 * data. Every request goes through otaDevice.syncSend with the response command it expects, so
 * setOTADevice must be called before process, otherwise the first send yields null and the run
 * fails. The image is cut into groups, each sent as SEND_OTA_LINE packets followed by a
 * SEND_OTA_MESSAGE with that group's CRC32. The resume code and file MD5 are stored per device
 * address in the firmware database.
 */
package com.taltato.earbase.unknown.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.database.util.DatabaseUtils
import com.taltato.elekid.core.protocol.device.ElekidManager
import com.taltato.elekid.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class UnknownCommonOTAProcess : OTAProcess() {
    companion object {
        /**
         * Sent after the 32-byte random code in the resume request, and included in that request's
         * CRC.
         */
        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)
        /**
         * Four bytes that follow the command byte in most requests, and that replies must echo
         * after their response command (see plusMarker).
         */
        private val DEFAULT_MARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)

        private const val DEFAULT_MARKER_SIZE = 4

        /**
         * Lower bound on the group size, so each CRC-checked group is at least this many bytes.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 4096

        private const val FILE_INFO_SIZE = 13

        private const val IMAGE_STEREO = 0

        private const val CONFIG_LENGTH = 92

        /**
         * Resume request layout: command (1) + marker (4) + random code (32) + break-point marker
         * (4) = 41 bytes, leaving four bytes for the CRC.
         */
        private const val BREAK_POINT_SIZE = 45

        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32

        private const val CRC32_UNIT = 256

        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256

        /**
         * Cap on the payload of one line packet; with its command byte a packet is then at most
         * 661 bytes, the same as DEFAULT_MTU_SPP.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660

        private const val DEFAULT_MTU_SPP = 661

        /**
         * Shift distances used to split a CRC into four bytes, lowest byte first.
         */
        private const val MASK_1 = 8

        private const val MASK_2 = 16

        private const val MASK_3 = 24

        /**
         * Each request command is paired with the response command that syncSend waits for.
         */
        const val SEND_OTA_MESSAGE = (0x82).toByte()

        const val RESPONSE_OTA_MESSAGE = (0x83).toByte()

        const val SEND_OTA_LINE = (0x85).toByte()

        const val RESPONSE_OTA_LINE = (0x8B).toByte()

        const val SEND_OTA_FINISH = (0x88).toByte()

        const val RESPONSE_OTA_FINISH = (0x84).toByte()

        const val GET_CURRENT_VERSION = (0x8E).toByte()

        const val RESPONSE_CURRENT_VERSION = (0x8F).toByte()

        const val APPLY_IMG: Byte = (0x90).toByte()

        const val RESPONSE_APPLY_IMG = (0x91).toByte()

        const val RESUME_OTA = (0x8C).toByte()

        const val RESPONSE_RESUME_OTA = (0x8D).toByte()

        const val OVERWRITING_CONFIRM: Byte = (0x92).toByte()

        const val RESPONSE_OVERWRITING_CONFIRM = (0x93).toByte()

        const val SEND_FILE_INFO = (0x80).toByte()

        const val RESPONSE_FILE_INFO = (0x81).toByte()

        const val SEND_OTA_CONFIG = (0x86).toByte()

        const val RESPONSE_OTA_CONFIG = (0x87).toByte()

        private const val PROGRESS_SIZE = 100

        private const val OTA_MESSAGE_MARKER_0 = ('B').code.toByte()

        private const val OTA_MESSAGE_MARKER_1 = ('E').code.toByte()

        private const val OTA_MESSAGE_MARKER_2 = ('S').code.toByte()

        private const val OTA_MESSAGE_MARKER_3 = ('T').code.toByte()

        /**
         * Offset of the first byte after the command and the four marker bytes. The resume request
         * also uses it as a buffer position.
         */
        private const val INDEX_TYPE = 5

        private const val INDEX_VERSION = 6

        private const val TYPE_CONNECT_STEREO = 0

        private const val TYPE_CONNECT_LEFT = 1

        private const val TYPE_CONNECT_RIGHT = 2

        private const val APPLY_IMG_SUCCESS = 1

        private const val OTA_SUCCESS = 1
    }

    private var otaDevice: OTADevice? = null

    /**
     * Holds the number of completed groups during transfer, then PROGRESS_SIZE on success; it is
     * read through getSendProcess.
     */
    private var progress: Int = 0


    override fun getSppUUID(): UUID {
        return UUID.fromString("66666666-6666-6666-6666-666666666666")
    }

    /**
     * Each step feeds a later one: the resume check supplies the start offset, and the file-info
     * reply supplies the MTU used to size packets.
     */
    override suspend fun process(): Boolean {
        if (!checkVersion()) {
            return false
        }
        if (!applyImg()) {
            return false
        }
        val startCount = checkBreakPoint()
        if (startCount == null) {
            return false
        }
        val sendFileInfoResult = checkFileInfo()
        if (sendFileInfoResult == null) {
            return false
        }
        if (!checkOTAConfig()) {
            return false
        }

        return startOTASend(sendFileInfoResult, startCount)
    }

    override fun getSendProcess(): Int {
        return progress
    }

    private fun updateProgress(currentProgress: Int) {
        progress = currentProgress
    }

    /**
     * 向Device发送OTA升级的数据
     */
    private suspend fun startOTASend(sendFileInfoResult: SendFileInfoResult, startCount: Int): Boolean {
        val (newOnePercentBytes, otaMessageData) = createFileNewProfile(sendFileInfoResult.mtu)
            ?: return false
        if (otaMessageData.isEmpty() || newOnePercentBytes == 0) {
            return false
        }
        // The device's resume value is divided by the group size to give the group to restart
        // from, e.g. 20480 with groups of 10240 resumes at group 2. Any partial group is sent
        // again.
        var newStartCount = startCount / newOnePercentBytes
        NTLog.d("otaData start. startCount:${newStartCount}(${startCount}/$newOnePercentBytes)")
        val otaResult = startOta(otaMessageData, newStartCount) {
            updateProgress(it)
        }
        NTLog.d("otaResult:$otaResult")
        // Only a finish reply whose second byte equals OTA_SUCCESS counts as a completed upgrade.
        if (otaResult == null || otaResult != OTA_SUCCESS) {
            otaDevice?.onFail()
            return false
        }
        updateProgress(PROGRESS_SIZE)
        otaDevice?.onSuccess()
        otaDevice?.updateProcess()
        // The confirm step's result does not change the return value, because success was already
        // reported above.
        overwritingConfirm()
        return true
    }

    /**
     * Sends groups from startIndex onward, one packet at a time, and waits for an acknowledgment
     * of each. action gets the count of finished groups before the first group and after each one.
     * The finish command is then sent as a single byte with no marker, and the second byte of its
     * reply is returned.
     */
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startIndex: Int,
        action: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:${startIndex}")
        var index = startIndex
        action(index)
        while (index < data.size) {
            NTLog.d("startOta $index/${data.size}")
            // index is advanced before the group is sent, so the following action(index) reports
            // that group as finished.
            val list = data[index++]
            for (i in list.indices) {
                val result = syncSendOta(list[i])
                NTLog.d("sendOta $i/${list.size}  index:${index - 1} $result")
                if (!result) {
                    // One unacknowledged packet aborts the whole transfer; startOTASend treats
                    // null as failure.
                    return null
                }
            }
            action(index)
            otaDevice?.updateProcess()
        }
        val response = otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH))
            ?: return null
        return response.getIntOrNull(1)
    }

    /**
     * The first byte selects the expected reply. Message packets need OTA_SUCCESS in byte 1; line
     * packets count as acknowledged when the reply is exactly one byte long. Any other first byte,
     * or an empty array, fails.
     */
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        when (data.getOrNull(0)) {
            SEND_OTA_MESSAGE -> {
                val response = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data)
                return response?.getIntOrNull(1) == OTA_SUCCESS
            }
            SEND_OTA_LINE -> {
                val response = otaDevice?.syncSend(RESPONSE_OTA_LINE, data)
                return response?.size == 1
            }
            else -> {
                return false
            }
        }
    }

    /**
     * 升级结束确认
     */
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        // A missing reply is reported as 0.
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val response = otaDevice?.syncSend(
            RESPONSE_OVERWRITING_CONFIRM,
            plusMarker(OVERWRITING_CONFIRM)
        ) ?: return null
        return response.getIntOrNull(1)
    }

    /**
     * 此方法用于将OTA包的数据 按照芯片支持的大小来进行分包
     *
     * 每一组数据的大小为 onePercentBytes，组内按单包长度拆分，
     * 每组最后附带一条包含该组 crc32 的 OTA message。
     *
     * @param mtu 发送OTA的MTU大小
     * @return 每组的字节数和分包数据
     */
    private fun createFileNewProfile(mtu: Int): Pair<Int, List<List<ByteArray>>>? {
        val otaMessageData = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val totalBytes = otaMessageData.size
        // Packet payload from the MTU: an mtu of 0 or ≥661 becomes 661, giving 660 bytes; an mtu
        // of 200 gives 199. An image smaller than that is sent as one packet.
        val singlePacketLen = calculateBLESinglePacketLen(totalBytes, getMtu(mtu))
        // totalCount is only logged; grouping below uses onePercentBytes.
        val totalCount = (totalBytes + singlePacketLen - 1) / singlePacketLen
        val onePercentBytes = calculateBLEOnePercentBytes(totalBytes)
        val otaDataSendTotal = (totalBytes + onePercentBytes - 1) / onePercentBytes
        val otaDataNewResponse: MutableList<MutableList<ByteArray>> = mutableListOf()
        NTLog.d("new profile: $totalBytes $totalCount $onePercentBytes $otaDataSendTotal")
        // Byte offset in the file where the current group starts.
        var index = 0
        for (i in 0 until otaDataSendTotal) {
            // check divided indicator
            if (singlePacketLen == 0) {
                NTLog.e(">>")
            }
            // second dimension
            val payloadCount = (onePercentBytes + singlePacketLen - 1) / singlePacketLen
            val dataLength: Int
            // The last group takes whatever remains, e.g. 1,000,000 - 97*10240 = 6720 bytes, sent
            // as 11 packets of which the last holds 120 bytes.
            if (otaDataSendTotal - 1 == i) {
                dataLength = totalBytes - index
                // rewrite the payload count of last row
                val seg_size = singlePacketLen
                val total_size = dataLength

                val data_packages =
                    (total_size + seg_size - 1) / seg_size //数据总行数 = (总数据的大小 + segSize - 1)/segSize

                val payloadCount = data_packages
                val rows = mutableListOf<ByteArray>()
                otaDataNewResponse.add(rows)
                var totalDataIndex = index
                for (num_index_2 in 0 until payloadCount) {
                    // Only the final packet of a group is shorter, when the group length is not a
                    // multiple of the packet length.
                    val payload = if (num_index_2 == (payloadCount - 1) && dataLength % singlePacketLen != 0) {
                        dataLength % singlePacketLen
                    } else {
                        singlePacketLen
                    }
                    val segDataBytes = ByteArray(payload + 1)
                    segDataBytes[0] = SEND_OTA_LINE
                    System.arraycopy(
                        otaMessageData,
                        totalDataIndex,
                        segDataBytes,
                        1,
                        payload
                    )
                    rows.add(segDataBytes)
                    totalDataIndex += payload
                }
                // The group's CRC is appended as the final packet, covering exactly the bytes sent
                // in this group.
                rows.add(obtainOTAMessage(Utils.obtainCrc32(otaMessageData, index, dataLength)))
            } else {
                dataLength = onePercentBytes
                val subList: MutableList<ByteArray> = ArrayList()
                var totalDataIndex = index
                for (num_index_2 in 0 until payloadCount) {
                    // second dimension
                    val payload = if ((num_index_2 == (payloadCount - 1)) && dataLength % singlePacketLen != 0) {
                        dataLength % singlePacketLen
                    } else {
                        singlePacketLen
                    }
                    val segDataBytes = ByteArray(payload + 1)
                    segDataBytes[0] = SEND_OTA_LINE
                    System.arraycopy(
                        otaMessageData,
                        totalDataIndex,//每次步长
                        segDataBytes,
                        1,
                        payload
                    )
                    subList.add(segDataBytes)
                    totalDataIndex += payload
                }
                subList.add(obtainOTAMessage(Utils.obtainCrc32(otaMessageData, index, dataLength)))
                otaDataNewResponse.add(subList)
            }
            // Advances to the next group; full groups always move by onePercentBytes, so offsets
            // stay aligned with the resume division.
            index += dataLength
        }
        return onePercentBytes to otaDataNewResponse
    }

    /**
     * 获取 ota 升级的最终包
     *
     * @param crc32 每百分之一的crc32校验值
     * @return 包含结束标记和crc的可发送数据
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        // Nine bytes: the message command, four marker characters, then the CRC with its lowest
        // byte first.
        return byteArrayOf(SEND_OTA_MESSAGE, OTA_MESSAGE_MARKER_0, OTA_MESSAGE_MARKER_1, OTA_MESSAGE_MARKER_2, OTA_MESSAGE_MARKER_3, crc32.toByte(), (crc32 shr MASK_1).toByte(), (crc32 shr MASK_2).toByte(), (crc32 shr MASK_3).toByte())
    }

    /**
     * 此方法用于获取百分之一的大小
     *
     *
     * 此方法将根据OTA包的总数据量，以及crc校验使用字节数大小进行计算，用于取得每单次crc校验数据的大小。
     *
     *
     * 在计算的过程中，会根据是否大于crc校验字节长度，并且再次基础上进行对crc对应字节数的单位整数倍处理。
     *
     * @return 包长度
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int) = run {
        // Worked example: 1,000,000 bytes / 100 = 10000. 10000 % 256 = 16, so 240 is added to give
        // 10240. That is above 4096 and yields 98 groups. Images under 256 bytes skip the rounding
        // and are then raised to 4096.
        var onePercentBytes = imageSize / PROGRESS_SIZE
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            onePercentBytes = imageSize
        } else {
            val remainder: Int = if (onePercentBytes < BLE_SINGLE_PACKE_MAC_BYTES) {
                BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes
            } else {
                BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes % BLE_SINGLE_PACKE_MAC_BYTES
            }
            if (remainder != 0) {
                onePercentBytes += remainder
            }
        }
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d(
            "imageSize = " + imageSize + " onePercentBytes = " + onePercentBytes + " crc total Count " + (imageSize + onePercentBytes - 1) / onePercentBytes
        )
        onePercentBytes
    }

    /**
     * 获取当前版本
     */
    private suspend fun checkVersion(): Boolean {
        // Only the presence of a version matters here; its contents are not compared.
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        return version != null
    }

    /**
     * 给设备发送 apply img 表明是否接受升级数据包
     */
    private suspend fun applyImg(): Boolean {
        // Always requests the stereo image type.
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        return result == APPLY_IMG_SUCCESS
    }

    /**
     * 断点续传检查, 如果有上次的不为空的
     */
    private suspend fun checkBreakPoint(): Int? {
        // Uses the first stored record for this address. Its codes are reused only when its MD5
        // matches the current file; otherwise the request carries zeros in their place.
        val resume = DatabaseUtils.firmwareDao.getOTAFirmware(otaDevice?.address.orEmpty()).firstOrNull()
        val md5 = obtainMd5()
        NTLog.d("resume  md5:${md5}   resume.md5:${resume?.fileMD5}")
        val codes = if (resume?.fileMD5 == md5) {
            resume.codesBytes
        } else {
            null
        }
        NTLog.d("resume:$resume md5:$md5 codes:${codes?.contentToHexString()}")
        val resumeOtaResult = sendBreakPointCheckReq(codes)
        NTLog.d("resumeOtaResult:${resumeOtaResult}" + ",index:${resumeOtaResult?.result}")
        // The new random code from the device is stored with the current MD5, so a later run can
        // resume.
        if (resumeOtaResult != null) {
            updateOTAFirmware(otaDevice?.address.orEmpty(), md5, resumeOtaResult.random)
        }
        return resumeOtaResult?.result
    }

    /**
     * Nothing is written unless ElekidManager already holds a record for the address. Codes are
     * stored as signed decimal byte values joined by commas.
     */
    fun updateOTAFirmware(address: String, md5: String, codes: ByteArray) {
        ElekidManager.getOTAFirmware(address)?.apply {
            fileMD5 = md5
            this.codes = codes.joinToString(",")
        }?.also {
            DatabaseUtils.firmwareDao.updateOTAFirmware(it)
        }
    }

    override fun setOTADevice(otaDevice: OTADevice) {
        this.otaDevice = otaDevice
    }

    /**
     * 检查 OTA 会话配置，如下参数是告诉设备 OTA file 的。
     */
    private suspend fun checkOTAConfig(): Boolean {
        val otaConfig: ByteArray? = obtainOtaConfig()
        if (otaConfig == null) {
            NTLog.e("otaConfig is null")
            return false
        }
        val sendOtaConfigResult = sendOtaConfig(otaConfig)
        NTLog.d("sendOtaConfigResult:$sendOtaConfigResult")
        return sendOtaConfigResult == OTA_SUCCESS
    }

    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        // The request is the command plus marker, then the file size and CRC. If the file cannot
        // be read, those bytes stay zero, since ByteBuffer.allocate zero-fills.
        val buffer = ByteBuffer.allocate(13)

        buffer.put(plusMarker(GET_CURRENT_VERSION))
        val fileInfo = obtainFileCrc32()
        if (fileInfo != null) {
            buffer.put(fileInfo.first.toByteArray())
        }
        if (fileInfo != null) {
            buffer.put(fileInfo.second.toByteArray())
        }
        val response = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, buffer.array()) ?: return null
        // The reply must start with its response command and the marker. Only a stereo type in
        // byte 5 yields a version, parsed from byte 6 to the end; left and right types are logged
        // and give null.
        if (response.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
            when (response.getIntOrNull(INDEX_TYPE)) {
                TYPE_CONNECT_STEREO -> {
                    return BaseFirmwareVersion.create(response.copyOfRange(INDEX_VERSION, response.size))
                }
                TYPE_CONNECT_LEFT -> {
                    NTLog.e("Not Support TYPE_CONNECT_LEFT")
                }
                TYPE_CONNECT_RIGHT -> {
                    NTLog.e("Not Support TYPE_CONNECT_RIGHT")
                }
            }
        }
        return null
    }

    private suspend fun applyImg(imgType: Int): Int? {
        val content = byteArrayOf(APPLY_IMG, imgType.toByte())
        val response = otaDevice?.syncSend(RESPONSE_APPLY_IMG, content) ?: return null
        return response.getIntOrNull(1)
    }

    /**
     * Builds the command byte followed by the four marker bytes, e.g. GET_CURRENT_VERSION gives
     * five bytes starting with 0x8E.
     */
    private fun plusMarker(key: Byte): ByteArray {
        val markerSize = DEFAULT_MARKER_SIZE + 1
        val marker = ByteArray(markerSize)
        for (index in 0 until markerSize) {
            if (index == 0) {
                marker[index] = key
            } else {
                marker[index] = DEFAULT_MARKER[index - 1]
            }
        }
        return marker

    }


    /**
     * Uppercase hex MD5 of the full file, used only to decide whether stored resume codes belong
     * to this file. A missing file is hashed as an empty array.
     */
    private fun obtainMd5(): String {
        val md5Data = OTAFileHelper.getFileData(null) ?: ByteArray(0)
        val digest = MessageDigest.getInstance("MD5").digest(md5Data)
        return digest.joinToString("") {
            String.format("%02X", it)
        }
    }
    /**断点续传*/
    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
        buffer.put(RESUME_OTA).put(DEFAULT_MARKER)
        for (index in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            // Missing or short codes are padded with zeros up to 32 bytes.
            buffer.put(randomCodes?.getOrNull(index) ?: 0)
        }
        buffer.put(BREAK_POINT_MARKER)
        // Reads bytes 5 to 40 (random code and break-point marker) back out for the CRC. The read
        // leaves the position at 41, so the CRC fills the last four bytes.
        buffer.rewind()
        buffer.position(INDEX_TYPE)
        val crcData = ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)
        buffer.get(crcData)
        buffer.put(Utils.obtainCrc32(crcData).toByteArray())
        buffer.rewind()
        val response = otaDevice?.syncSend(RESPONSE_RESUME_OTA, buffer.array())
        if (response != null) {
            NTLog.d("resume   response:" + response.contentToHexString())
            // The resume value comes from toInt(1,4), and the new random code from bytes 5 to 36,
            // which is 32 bytes.
            return ResumeOtaResult(response.toInt(1,4), response.copyOfRange(5, 37))
        } else {
            return null
        }
    }
    /**校验文件大小和CRC是否符合格式*/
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
     * 获取文件的长度和CRC
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        // Size and CRC are computed over the data returned for CRC32_UNIT, and both are reported
        // to the device in the file-info and version requests.
        val otaData = OTAFileHelper.getFileData(CRC32_UNIT) ?: return null
        val crc = Utils.obtainCrc32(otaData)
        return otaData.size.toLong() to crc
    }

    private suspend fun sendFileInfo(size: Long, crc: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc")
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(SEND_FILE_INFO).put(DEFAULT_MARKER)
        buffer.put(size.toByteArray()).put(crc.toByteArray())
        buffer.rewind()
        val response = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array()) ?: return null
        // The reply must echo its response command and the marker. Values are read at offsets 5, 7
        // and 9, and the resulting mtu later sizes the data packets.
        if (response.startWith(plusMarker(RESPONSE_FILE_INFO))) {
            return SendFileInfoResult(response.toInt(INDEX_TYPE), response.toInt(INDEX_VERSION + 1), response.toInt(INDEX_VERSION + 3))
        }
        return null
    }

    private fun obtainOtaConfig(): ByteArray? {
        val otaFile = OTAFileHelper.getFileData(null) ?: return null

        val dataSize = otaFile.size
        NTLog.d("obtainOtaConfig dataSize:$dataSize ${dataSize - 4}")

        // A 92-byte block that is mostly zero: fixed leading bytes, then three bytes copied from
        // the fourth-, third- and second-to-last bytes of the file.
        val result = ByteArray(CONFIG_LENGTH)
        result[0] = 0x58
        result[1] = 0x00
        result[2] = 0x00
        result[3] = 0x00

        result[4] = otaFile[dataSize - 4]
        result[5] = otaFile[dataSize - 3]
        result[6] = otaFile[dataSize - 2]

        result[8] = 0x00

        // CRC32 of bytes 0 to 87, written lowest byte first into bytes 88 to 91.
        val crc32 = Utils.obtainCrc32(result, 0, 88)
        result[88] = crc32.toByte()
        result[89] = (crc32 shr MASK_1).toByte()
        result[90] = (crc32 shr MASK_2).toByte()
        result[91] = (crc32 shr MASK_3).toByte()

        return result
    }

    private suspend fun sendOtaConfig(configData: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${configData.contentToHexString()}")
        // Config requests carry the command byte directly followed by the block, with no marker.
        val buffer = ByteBuffer.allocate(configData.size + 1)
        buffer.put(SEND_OTA_CONFIG).put(configData)
        buffer.rewind()
        val response = otaDevice?.syncSend(
            RESPONSE_OTA_CONFIG, buffer.array()
        ) ?: return null
        return response.getIntOrNull(1)
    }

    /**
     * An image that fits in one packet (smaller than maxSize - 1, and not empty) is used as the
     * packet length. Otherwise the length is maxSize - 1, capped at 660, e.g. maxSize 185 gives
     * 184.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, maxSize: Int): Int {
        return if (imageSize == 0 || imageSize >= maxSize - 1) {
            if (maxSize - 1 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
                BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            } else {
                maxSize - 1
            }
        } else {
            imageSize
        }
    }

    /**
     * MTUs from 1 to 660 are kept; 0, negative values and anything 661 or above become 661.
     */
    private fun getMtu(mtu: Int) = if (mtu in 1 until DEFAULT_MTU_SPP) {
        mtu
    } else {
        DEFAULT_MTU_SPP
    }


}
