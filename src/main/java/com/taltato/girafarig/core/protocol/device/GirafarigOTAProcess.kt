/*
 * Runs a firmware update over an OTADevice as a fixed chain of request/response exchanges. In
 * order, it checks that the device reports a stereo firmware version, applies the image, agrees a
 * resume point, sends the file size and CRC32, sends a 92-byte config block, and then streams the
 * file. process() runs these steps in that order and stops at the first failure. setOTADevice must
 * be called first, since every exchange goes through the nullable otaDevice and yields null
 * without it. The file is cut into chunks, each sent as data packets followed by a CRC message,
 * and the count of chunks sent is kept in progress for getSendProcess.
 */
package com.taltato.girafarig.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.girafarig.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class GirafarigOTAProcess : OTAProcess() {

    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    /**
     * Set only by setOTADevice; while null, every syncSend call below yields null, so checkVersion
     * is the first step to fail.
     */
    private var otaDevice: OTADevice? = null

    /**
     * Holds chunk counts from startOta, not a strict percentage, until success sets it to
     * PROGRESS_SIZE; getSendProcess reads it.
     */
    private var progress: Int = 0

    /**
     * Each step depends on the one before: the resume point from checkBreakPoint and the mtu in
     * the file-info reply are both needed by startOTASend.
     */
    override suspend fun process(): Boolean {
        if (!checkVersion()) return false
        if (!applyImg()) return false
        val breakPoint = checkBreakPoint() ?: return false
        val fileInfoResult = checkFileInfo() ?: return false
        if (!checkOTAConfig()) return false
        if (!startOTASend(fileInfoResult, breakPoint)) return false

        return true
    }

    override fun getSendProcess(): Int {
        return progress
    }

    private fun updateProgress(progress: Int) {
        this.progress = progress
    }

    private suspend fun startOTASend(fileInfoResult: SendFileInfoResult, breakPoint: Int): Boolean {
        // Builds the whole chunk list in memory before anything is sent; the first value is the
        // byte size of one chunk.
        val pair = createFileNewProfile(fileInfoResult.mtu) ?: return false
        val ota = pair.second
        val onePercentBytesSize = pair.first

        if (ota.isEmpty() || onePercentBytesSize == 0) return false
        // Turns the byte break point into a chunk index, e.g. 30720 / 10240 = 3, so chunks 0 to 2
        // are skipped and progress starts at 3.
        val start = breakPoint / onePercentBytesSize
        NTLog.d("otaData start. startCount:$start($breakPoint/$onePercentBytesSize)")
        val otaResult = startOta(ota, start) { process ->
            updateProgress(process)
        }
        NTLog.d("otaResult:$otaResult")
        // A null result means a packet failed, the device is missing or the finish reply was too
        // short; any value other than 1 also counts as failure.
        if (otaResult == null || otaResult != OTA_SUCCESS) {
            otaDevice?.onFail()
        } else {
            updateProgress(PROGRESS_SIZE)
            otaDevice?.onSuccess()
            otaDevice?.updateProcess()
            // Runs only after a successful finish, and it disconnects the device.
            overwritingConfirm()
            return true
        }
        return false
    }

    /**
     * Sends the chunks from index start to the end, reporting the number of completed chunks
     * through action after each one. It returns null on the first failed packet, otherwise the
     * value that getIntOrNull reads at index 1 of the finish reply.
     */
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        start: Int,
        action: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$start")
        action.invoke(start)
        // A start at or beyond data.size skips the loop and goes straight to the finish command.
        for (index in start..<data.size) {
            NTLog.d("startOta $index/${data.size}")
            val line = data[index]
            for (segmentIndex in line.indices) {
                val send = syncSendOta(line[segmentIndex])
                NTLog.d("sendOta $segmentIndex/${line.size}  index:$index $send")
                if (!send) return null
            }
            action.invoke(index + 1)
            otaDevice?.updateProcess()
        }

        // The finish command is the single byte SEND_OTA_FINISH, with no marker.
        val otaFinishRes = otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH))
        return otaFinishRes?.getIntOrNull(1)
    }

    /**
     * The first byte of the packet picks the reply check: a data packet needs a reply of exactly
     * one byte, and a CRC message needs 1 at index 1. Any other first byte fails without sending.
     */
    private suspend fun syncSendOta(ota: ByteArray): Boolean {
        return if (ota.getOrNull(0) != SEND_OTA_MESSAGE) {
            if (ota.getOrNull(0) != SEND_OTA_LINE) {
                false
            } else {
                val line = otaDevice?.syncSend(RESPONSE_OTA_LINE, ota)
                line != null && line.size == 1
            }
        } else {
            val res = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, ota)
            res?.getIntOrNull(1) == OTA_SUCCESS
        }
    }

    private suspend fun overwritingConfirm(): Int {
        val result: Int? = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$result")
        // Disconnects whatever the confirm reply was; a missing reply gives 0.
        otaDevice?.disconnect()
        return result ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val bytes = plusMarker(OVERWRITING_CONFIRM)
        val result = otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, bytes)
        return result?.getIntOrNull(1)
    }

    /**
     * Cuts the file into chunks of onePercentBytes, with the last chunk taking the remainder. Each
     * chunk is split into packets of blePacketLen data bytes, each prefixed with SEND_OTA_LINE,
     * and ends with a CRC message over that chunk's bytes. Example: 1,000,000 bytes and mtu 512
     * give 98 chunks of 10240 bytes; each full chunk has 21 packets of 511 bytes, the last packet
     * holding 20, and the final chunk of 6720 bytes has 14 packets, ending with 77.
     */
    private fun createFileNewProfile(deviceMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        // 分析文件
        val fileData = OTAFileHelper.getFileData(CRC32_UNIT) ?: return null
        // 文件字节数
        val imageSize = fileData.size
        // 单包字节数
        val blePacketLen: Int = calculateBLESinglePacketLen(
            imageSize,
            getMtu(deviceMtu)
        )
        // 单包总数
        val blePacketTotalCount: Int = (imageSize + blePacketLen - 1) / blePacketLen

        // 每百分比字节数
        val onePercentBytes: Int = calculateBLEOnePercentBytes(imageSize)
        // 百分比总数
        val totalProcess: Int = (imageSize + onePercentBytes - 1) / onePercentBytes


        val ota = mutableListOf<List<ByteArray>>()

        NTLog.d("new profile: $imageSize $blePacketTotalCount $onePercentBytes $totalProcess")
        var readIndex = 0
        for (index in 0..<totalProcess) {
            if (blePacketLen == 0) {
                NTLog.e(">>")
            }
            // Ceiling division; for the last chunk, indexTotal is recomputed from the bytes still
            // unread, so readIndex ends exactly at imageSize.
            var packetCount: Int = (onePercentBytes + blePacketLen - 1) / blePacketLen
            var indexTotal = onePercentBytes
            if ((totalProcess - 1 == index)) {
                indexTotal = imageSize - readIndex
                packetCount = (indexTotal + blePacketLen - 1) / blePacketLen
            }

            val valueList = mutableListOf<ByteArray>()
            for (packetIndex in 0..<packetCount) {
                // A remainder of zero means the chunk divides evenly, so the last packet is full
                // size.
                val packetSize = if (packetIndex == packetCount - 1) {
                    (indexTotal % blePacketLen)
                        .let { if (it == 0) blePacketLen else it }
                } else {
                    blePacketLen
                }

                // The extra byte holds the SEND_OTA_LINE command ahead of the copied data.
                val packet = ByteArray(packetSize + 1)
                packet[0] = SEND_OTA_LINE
                System.arraycopy(fileData, readIndex, packet, 1, packetSize)
                valueList.add(packet)
                readIndex += packetSize
            }
            // readIndex has just moved past this chunk, so readIndex - indexTotal is the chunk's
            // first byte.
            val crc32 = Utils.obtainCrc32(fileData, readIndex - indexTotal, indexTotal)
            val crc = obtainOTAMessage(crc32)
            valueList.add(crc)
            ota.add(valueList)
        }
        return Pair(onePercentBytes, ota)
    }

    /**
     * Builds a 9-byte message: SEND_OTA_MESSAGE, the four marker bytes, then the CRC32 with its
     * lowest byte first.
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        val magicNumber = byteArrayOf(
            OTA_MESSAGE_MARKER_0, OTA_MESSAGE_MARKER_1, OTA_MESSAGE_MARKER_2, OTA_MESSAGE_MARKER_3
        )
        val crc = byteArrayOf(
            crc32.toByte(),
            (crc32 shr MASK_1).toByte(),
            (crc32 shr MASK_2).toByte(),
            (crc32 shr MASK_3).toByte()
        )
        val data = ByteArray(1 + magicNumber.size + crc.size)
        //magicNumber
        data[0] = SEND_OTA_MESSAGE
        for ((index, value) in magicNumber.withIndex()) {
            data[index + 1] = value
        }

        for ((index, value) in crc.withIndex()) {
            data[index + 1 + magicNumber.size] = value
        }
        return data
    }

    /**
     * One byte of the mtu is kept for the command byte. A file smaller than mtu - 1 is sent as a
     * single packet of its own size, and a file of size 0 falls back to the mtu rule. Example: mtu
     * 512 gives 511.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // 使用 mtu 来计算
        return if (imageSize == 0 || imageSize >= (mtu - 1)) {
            if ((mtu - 1) > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
                BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            } else {
                mtu - 1
            }
        } else {
            imageSize
        }
    }

    /**
     * Starts from a hundredth of the file, rounds it up to the next multiple of 256, and raises it
     * to at least 4096. Example: 1,000,000 / 100 = 10000, which gives 10000 % 256 = 16 and rounds
     * to 10240. A 200,000-byte file gives 2000, then 2048, then 4096.
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        //普通ota
        var onePercentBytes = imageSize / PROGRESS_SIZE
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            onePercentBytes = imageSize
        } else if (onePercentBytes < BLE_SINGLE_PACKE_MAC_BYTES) {
            onePercentBytes += BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes
        } else {
            val surplus = BLE_SINGLE_PACKE_MAC_BYTES - onePercentBytes % BLE_SINGLE_PACKE_MAC_BYTES
            if (surplus != 0) {
                onePercentBytes += surplus
            }
        }
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d("imageSize = $imageSize onePercentBytes = $onePercentBytes crc total Count ${(imageSize + onePercentBytes - 1) / onePercentBytes}")
        return onePercentBytes
    }

    private fun getMtu(mtu: Int): Int {
        // Replies of zero, negative values or anything at or above DEFAULT_MTU_SPP (661) are
        // replaced by 661, so the packet length is at most 660.
        return if (mtu in 1..<DEFAULT_MTU_SPP) mtu else DEFAULT_MTU_SPP
    }

    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    // <editor-fold desc="checkVersion">
    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        return version != null
    }

    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        // Request layout: the GET_CURRENT_VERSION command, the marker, the image size and the
        // CRC32. If the file can't be read, the last bytes stay zero from allocate.
        val buffer: ByteBuffer = ByteBuffer.allocate(DEFAULT_MARKER_SIZE + 1 + 4 + 4)
        buffer.put(plusMarker(GET_CURRENT_VERSION))
        obtainFileCrc32()?.let { (imageSize, crc32) ->
            imageSize.toByteArray()?.let { buffer.put(it) }
            crc32.toByteArray()?.let { buffer.put(it) }
        }

        val result = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, buffer.array())
        // The reply must echo RESPONSE_CURRENT_VERSION and the marker in its first five bytes; the
        // connection type follows at index 5 and the version bytes from index 6.
        if (result == null || !result.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
            return null
        }
        // Only type 0 (stereo) yields a version; left, right and unknown types make the update
        // stop.
        return result.getIntOrNull(INDEX_TYPE)?.let {
            when (it) {
                TYPE_CONNECT_STEREO -> {
                    BaseFirmwareVersion.create(result.copyOfRange(INDEX_VERSION, result.size))
                }

                TYPE_CONNECT_LEFT -> {
                    NTLog.e("Not Support TYPE_CONNECT_LEFT")
                    null
                }

                TYPE_CONNECT_RIGHT -> {
                    NTLog.e("Not Support TYPE_CONNECT_RIGHT")
                    null
                }

                else -> null
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="applyImg">
    private suspend fun applyImg(): Boolean {
        // IMAGE_STEREO is 0, so the request is APPLY_IMG followed by a zero byte.
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        return result != null && result == APPLY_IMG_SUCCESS
    }

    private suspend fun applyImg(image: Int): Int? {
        val result =
            otaDevice?.syncSend(RESPONSE_APPLY_IMG, byteArrayOf(APPLY_IMG, image.toByte()))
        return result?.getIntOrNull(1)
    }
    // </editor-fold>


    // <editor-fold desc="checkBreakPoint">
    private suspend fun checkBreakPoint(): Int? {
        // Looks up the record saved for this device address, using an empty string when there is
        // no device.
        val resume =
            GirafarigManager.getOTAFirmware(this.otaDevice?.address ?: "")
        val md5 = obtainMd5()

        NTLog.d("resume  md5:$md5   resume.md5:${resume?.fileMD5}")
        // Saved codes are sent only if the file's MD5 matches the one stored with them; otherwise
        // the request carries 32 zero bytes.
        val breakPoint = if (resume == null || resume.fileMD5 != md5) null else resume.codesBytes
        NTLog.d("resume:$resume md5:$md5 codes:${breakPoint?.contentToHexString()}")

        val resumeOtaResult = sendBreakPointCheckReq(breakPoint)
        NTLog.d("resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}")

        // The returned random code is stored with this file's MD5, so a later run on the same file
        // can resume.
        resumeOtaResult?.let {
            GirafarigManager.updateOTAFirmware(
                this.otaDevice?.address ?: "",
                md5,
                it.random
            )
        }
        // A null result makes process() fail; otherwise it is the break point in bytes that
        // startOTASend divides into a chunk index.
        return resumeOtaResult?.result
    }

    /**
     * Hashes the data from getFileData(null), not the CRC32_UNIT variant, and formats it as 32
     * uppercase hex digits. If the file can't be read, it hashes an empty array.
     */
    private fun obtainMd5(): String {
        val data = OTAFileHelper.getFileData(null) ?: byteArrayOf()
        val digest = MessageDigest.getInstance("MD5")
        val md5 = digest.digest(data)

        return md5.joinToString("") { "%02X".format(it) }
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        // Layout of the 45 bytes: command, marker, 32 codes, BREAK_POINT_MARKER, then a CRC32 over
        // the codes and that marker.
        val buffer: ByteBuffer = ByteBuffer.allocate(BREAK_POINT_SIZE).apply {
            put(RESUME_OTA).put(DEFAULT_MARKER)

            for (i in 0..<BREAK_POINT_RANDOM_CODE_SIZE) {
                // Missing or short codes are padded with zero up to 32 bytes.
                put(randomCodes?.getOrNull(i) ?: 0)
            }

            put(BREAK_POINT_MARKER)

            rewind()
            // skip the command byte and the marker, the CRC covers the random codes and the break point marker
            position(DEFAULT_MARKER_SIZE + 1)
            val crc32Data = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE + BREAK_POINT_MARKER.size)
            get(crc32Data)//crc32Data
            // After get, the position sits at byte 41, exactly where the CRC belongs.
            put(Utils.obtainCrc32(crc32Data).toByteArray())
            rewind()
        }

        val result = otaDevice?.syncSend(RESPONSE_RESUME_OTA, buffer.array())

        return result?.let {
            NTLog.d("resume   response:${it.contentToHexString()}")
            val breakPoint = result.toInt(1, 4)
            // Bytes 5 to 36 of the reply are the new random code, so the reply must hold at least
            // 37 bytes or copyOfRange throws.
            ResumeOtaResult(breakPoint, result.copyOfRange(5, 37))
        }
    }
    // </editor-fold>

    // <editor-fold desc="checkFileInfo">
    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            NTLog.e("fileInfo is null")
            return null
        }
        val imageSize: Long = fileInfo.first
        val crc32: Long = fileInfo.second
        val result = sendFileInfo(imageSize, crc32)
        NTLog.d("sendFileInfoResult:$result")
        return result
    }

    /**
     * The size and CRC32 come from the same getFileData(CRC32_UNIT) bytes that
     * createFileNewProfile sends, so they describe what is actually streamed.
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val fileData = OTAFileHelper.getFileData(CRC32_UNIT)
        if (fileData == null) return null
        val crc32 = Utils.obtainCrc32(fileData)
        return Pair(fileData.size.toLong(), crc32)
    }

    private suspend fun sendFileInfo(imageSize: Long, crc32: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $imageSize $crc32")
        val buffer: ByteBuffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(SEND_FILE_INFO).put(DEFAULT_MARKER).put(imageSize.toByteArray())
            .put(crc32.toByteArray())

        buffer.rewind()

        val otaFileInfoRes =
            otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array())

        // A reply that lacks the echoed command and marker gives null, which stops process().
        return if (otaFileInfoRes != null && otaFileInfoRes.startWith(plusMarker(RESPONSE_FILE_INFO))) {
            SendFileInfoResult(
                otaFileInfoRes.toInt(5),
                otaFileInfoRes.toInt(7),
                otaFileInfoRes.toInt(9)
            )
        } else {
            null
        }
    }
    // </editor-fold>

    // <editor-fold desc="checkOTAConfig">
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
     * Builds a 92-byte block: fixed header bytes, three bytes taken from the end of the file, and
     * a CRC32 in the last four bytes. The file must hold at least four bytes, since reading starts
     * at size - 4.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val fileData = OTAFileHelper.getFileData(null)
        if (fileData == null) return null
        val fileSize = fileData.size
        val config = ByteArray(CONFIG_LENGTH)
        // Bytes at size - 4, size - 3 and size - 2 are copied; the last byte of the file is not.
        val vid = fileSize - 4
        NTLog.d("obtainOtaConfig dataSize:$fileSize ${(vid)}")
        //magicSize
        config[0] = 0x000000058
        //flash对齐方式
        config[1] = 0x000000000
        //reserve
        config[2] = 0x000000000
        config[3] = 0x000000000

        //vid
        config[4] = fileData[vid]
        config[5] = fileData[vid + 1]
        config[6] = fileData[vid + 2]
        //reserve
        config[8] = 0x000000000

        // The CRC covers the first 88 bytes and is stored lowest byte first in bytes 88 to 91.
        val crc = Utils.obtainCrc32(config, 0, CONFIG_LENGTH - 4)
        config[CONFIG_LENGTH - 4] = crc.toByte()
        config[CONFIG_LENGTH - 3] = (crc shr MASK_1).toByte()
        config[CONFIG_LENGTH - 2] = (crc shr MASK_2).toByte()
        config[CONFIG_LENGTH - 1] = (crc shr MASK_3).toByte()

        return config
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")
        // Sent as the SEND_OTA_CONFIG command followed by the config block, with no marker.
        val buffer = ByteBuffer.allocate(1 + data.size)
        buffer.put(SEND_OTA_CONFIG)

        buffer.put(data)
        buffer.rewind()
        val result =
            otaDevice?.syncSend(RESPONSE_OTA_CONFIG, buffer.array())

        return result?.getIntOrNull(1)
    }
    // </editor-fold>

    private fun plusMarker(key: Byte): ByteArray {
        // Returns five bytes, the key followed by DEFAULT_MARKER; both requests and replies are
        // built or checked against this.
        val result = ByteArray(DEFAULT_MARKER.size + 1)
        for (i in 0..<DEFAULT_MARKER.size + 1) {
            result[i] = if (i == 0) {
                key
            } else {
                DEFAULT_MARKER[i - 1]
            }
        }

        return result
    }

    companion object {
        /**
         * Comes right after the command byte in each marked request, and is also written in bytes
         * 1 to 4 of every CRC message.
         */
        private val DEFAULT_MARKER = byteArrayOf(66, 69, 83, 84)
        private val BREAK_POINT_MARKER = byteArrayOf(1, 2, 3, 4)

        /**
         * Step size for rounding the chunk size in calculateBLEOnePercentBytes.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 0x100
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 0x294
        /**
         * Minimum chunk size, 4096 bytes.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 0x01000
        private const val PROGRESS_SIZE = 100

        /**
         * Each request command has a paired RESPONSE_ constant that is handed to syncSend with it.
         */
        const val SEND_OTA_LINE: Byte = 0x85.toByte()
        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()
        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()

        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()

        const val APPLY_IMG: Byte = 0x90.toByte()
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()

        const val GET_CURRENT_VERSION: Byte = 0x8E.toByte()
        const val RESPONSE_CURRENT_VERSION: Byte = 0x8F.toByte()

        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()

        const val RESUME_OTA: Byte = 0x8C.toByte()
        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()

        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()

        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        private const val DEFAULT_MARKER_SIZE = 4
        private const val BREAK_POINT_SIZE = DEFAULT_MARKER_SIZE + 1 + BREAK_POINT_RANDOM_CODE_SIZE + 4 + 4
        /**
         * Argument to getFileData for the data that is streamed and checked by CRC; the MD5 and
         * the config use getFileData(null).
         */
        private const val CRC32_UNIT = 0x0100

        /**
         * 23 four-byte words, 92 bytes, of which the last four hold the CRC.
         */
        private const val CONFIG_LENGTH = 4 * 23
        private const val FILE_INFO_SIZE = DEFAULT_MARKER_SIZE + 1 + 4 + 4
        private const val DEFAULT_MTU_SPP = 0x0295

        private const val APPLY_IMG_SUCCESS = 1
        private const val OTA_SUCCESS = 1

        /**
         * Evaluates to 0, the image value sent by applyImg and the connection type that
         * getCurrentVersion accepts.
         */
        private const val IMAGE_STEREO = 0x00000001 - 0x00000001
        private const val TYPE_CONNECT_STEREO = IMAGE_STEREO

        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2

        private const val INDEX_TYPE = 5
        private const val INDEX_VERSION = 6

        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24

        private const val OTA_MESSAGE_MARKER_0 = 0x42.toByte()
        private const val OTA_MESSAGE_MARKER_1 = 0x45.toByte()
        private const val OTA_MESSAGE_MARKER_2 = 0x53.toByte()
        private const val OTA_MESSAGE_MARKER_3 = 0x54.toByte()
    }
}
