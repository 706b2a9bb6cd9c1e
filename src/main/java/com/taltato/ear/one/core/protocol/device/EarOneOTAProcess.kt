/*
 * Runs an earbud firmware update as a series of request/reply exchanges. Each step builds a byte
 * frame, sends it through the OTADevice's syncSend with the reply opcode it expects, and reads a
 * status from the reply. process runs the steps in a fixed order (version query, image apply,
 * resume check, file size and CRC, config) and stops with false at the first failure; the resume
 * value and the MTU then feed the transfer. The transfer splits the file into segments that are
 * whole multiples of 256 bytes, each sent as data-line frames followed by a frame carrying that
 * segment's CRC32. setOTADevice must be called before process; with no device, every exchange
 * yields null.
 */
package com.taltato.ear.one.core.protocol.device

import com.taltato.base.util.Logger
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.database.entity.OTAFirmware
import com.taltato.earbase.ota.entity.BaseFirmwareVersion
import com.taltato.link.bluetooth.sdk.util.Logger as SdkLogger
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import com.taltato.base.util.Utils
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class EarOneOTAProcess : OTAProcess() {
    /**
     * Each request opcode is paired with the reply opcode passed to syncSend, and several requests
     * carry DEFAULT_MARKER right after the opcode.
     */
    companion object {
        //获取耳机版本号 返回 RESPONSE_CURRENT_VERSION
        const val GET_CURRENT_VERSION: Byte = 0x8e.toByte()
        const val RESPONSE_CURRENT_VERSION: Byte = 0x8f.toByte()
        //应用升级包指令 返回 RESPONSE_APPLY_IMG
        const val APPLY_IMG: Byte = 0x90.toByte()
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()
        //覆盖写确认 返回 RESPONSE_OVERWRITING_CONFIRM
        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()
        // 开始OTA升级 返回 RESPONSE_RESUME_OTA
        const val RESUME_OTA: Byte = 0x8C.toByte()
        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()
        // 对OTA文件CRC32校验 返回 RESPONSE_FILE_INFO
        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()
        // 发送OTA因子指令 返回 RESPONSE_OTA_CONFIG
        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()
        // 发送OTA数据行指令 返回 RESPONSE_OTA_LINE
        const val SEND_OTA_LINE: Byte = 0x85.toByte()
        /**
         * Unlike most pairs, this reply is not the request opcode plus one; the same holds for the
         * finish pair below.
         */
        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()
        // 发送OTA边界指令 返回 RESPONSE_OTA_MESSAGE
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()
        // 发送OTA结束指令 返回 RESPONSE_OTA_FINISH
        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()

        //OTA消息边界标识
        private val DEFAULT_MARKER = byteArrayOf(
            0x42.toByte(),
            0x45.toByte(),
            0x53.toByte(),
            0x54.toByte()
        )
        /**
         * These are the DEFAULT_MARKER bytes again, used one by one when obtainOTAMessage builds
         * the segment CRC frame.
         */
        private const val OTA_MESSAGE_MARKER_0: Byte = 0x42.toByte()
        private const val OTA_MESSAGE_MARKER_1: Byte = 0x45.toByte()
        private const val OTA_MESSAGE_MARKER_2: Byte = 0x53.toByte()
        private const val OTA_MESSAGE_MARKER_3: Byte = 0x54.toByte()

        /**
         * This goes after the 32 random-code bytes in the resume request and is covered by that
         * request's CRC.
         */
        private val BREAK_POINT_MARKER = byteArrayOf(
            0x01.toByte(),
            0x02.toByte(),
            0x03.toByte(),
            0x04.toByte()
        )

        /**
         * This is the earpiece type read from byte 5 of the version reply; only the stereo type
         * yields a version.
         */
        private const val TYPE_CONNECT_STEREO = 0
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2

        /***
         *立体声
         * ** */
        private const val IMAGE_STEREO = 0
        /**
         * getMtu falls back to this when the reported MTU is outside 1..661. One byte of each line
         * frame is the opcode, so the payload cap is 660.
         */
        private const val DEFAULT_MTU_SPP = 661
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660
        /**
         * This is the floor for a segment's byte size, so no segment is planned smaller than 4096
         * bytes.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 4096
        /**
         * This value is written as progress after a successful transfer. It is also the divisor
         * for the first estimate of segment size.
         */
        private const val PROGRESS_SIZE = 100

        /***
         *成功返回值
         * ** */
        private const val OTA_SUCCESS = 0x01

        /**
         * File info is the opcode, the marker and eight bytes for size and CRC. Resume is 1+4+32+4
         * bytes plus a 4-byte CRC. The config is 88 bytes plus a 4-byte CRC.
         */
        private const val FILE_INFO_SIZE = 13
        private const val BREAK_POINT_SIZE = 45
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        private const val CONFIG_LENGTH = 92
        /**
         * These are offsets in the version reply: byte 5 is the type, and bytes from 6 to the end
         * are the version.
         */
        private const val INDEX_VERSION = 6
        private const val INDEX_TYPE = 5

        private const val DEFAULT_MARKER_SIZE = 4

        /**
         * These shift amounts split a CRC32 into four bytes, lowest byte first.
         */
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24

        /**
         * Segment sizes are rounded to multiples of this. It is also the argument to getFileData
         * when the transferred data is read.
         */
        private const val CRC32_UNIT = 256
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 0x100
        private const val APPLY_IMG_SUCCESS = 0x01
    }

    /**
     * setOTADevice sets this before process. Every exchange uses ?. on it, so a missing device
     * makes each step return null or false.
     */
    private var otaDevice: OTADevice? = null
    /**
     * This counts segments, not bytes. startOta reports the resume index first and then i+1 after
     * each segment, and 100 is written at the end.
     */
    private var progress = 0

    override fun getSppUUID(): UUID {
        return UUID.fromString("66666666-6666-6666-6666-666666666666")
    }

    /**
     * The steps must run in this order. Each returns false or null on failure, which skips every
     * later step.
     */
    override suspend fun process(): Boolean {
        //check version
        if (!checkVersion()) return false
        //应用升级包
        if (!applyImg()) return false

        //check break point 从中止位置开始升级
        val segment = checkBreakPoint() ?: return false
        //check file info
        val sendFileProfile = checkFileInfo() ?: return false
        //check ota config
        if (!checkOTAConfig()) return false

        return startOTASend(sendFileProfile, segment)
    }

    /**
     * This returns the segment count stored by updateProgress, or 100 after success.
     */
    override fun getSendProcess(): Int {
        return progress
    }

    fun updateProgress(process: Int) {
        progress = process
    }

    private suspend fun startOTASend(sendFileInfoResult: SendFileInfoResult, segment: Int): Boolean {
        // first is the segment size in bytes (at least 4096); second is the frames grouped per
        // segment.
        val fileProfile = createFileNewProfile(sendFileInfoResult.mtu) ?: return false
        val data = fileProfile.second
        val singlePackage = fileProfile.first

        if (data.isEmpty() || singlePackage == 0)
            return false
        // The resume value is divided by the segment size. For example, 8192 with 4096-byte
        // segments gives 2, so sending starts at the third segment.
        var startCount = segment / singlePackage
        Logger.d("otaData start. startCount:${startCount}(${segment}/${singlePackage})")

        val result = startOta(data, startCount) {
            updateProgress(it)
        }
        Logger.d("otaResult:$result")

        // A missing finish reply, or any value other than OTA_SUCCESS, reports failure to the
        // device and skips the overwrite confirmation.
        if (result == null || result != OTA_SUCCESS) {
            otaDevice?.onFail()
            return false
        }
        updateProgress(PROGRESS_SIZE)
        otaDevice?.onSuccess()
        otaDevice?.updateProcess()
        // The confirmation's result is only logged, and true is returned because the transfer
        // itself succeeded. overwritingConfirm also disconnects the link.
        overwritingConfirm()
        return true
    }

    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        progress: (index: Int) -> Unit
    ): Int? {
        Logger.d("startOta startCount:$startCount")
        // The resume index is reported as progress before anything is sent.
        progress(startCount)
        for (i in startCount until data.size) {
            val list = data[i]
            Logger.d("startOta $i/${data.size}")

            // Frames of one segment go out strictly one at a time, each awaiting its reply. Any
            // failure aborts the whole transfer with null.
            for (j in 0 until list.size) {
                val bytes = list[j]
                val result = syncSendOta(bytes)
                Logger.d("sendOta $j/${list.size}  index:$i $result")

                if (!result) {
                    return null
                }
            }
            // Progress becomes the count of completed segments, for example 25 after the last of
            // 25 segments.
            progress(i + 1)

            otaDevice?.updateProcess()
        }

        // After the last segment, one finish request is sent. Its reply byte at index 1 is the
        // overall status that the caller compares with OTA_SUCCESS.
        return otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH))?.getIntOrNull(1)
    }

    /**
     * The frame's first byte decides the expected reply. A CRC frame succeeds only when reply byte
     * 1 equals OTA_SUCCESS, a line frame succeeds when the reply is exactly one byte long, and any
     * other or empty frame fails.
     */
    private suspend fun syncSendOta(byteArray: ByteArray): Boolean {
        return if (byteArray.getOrNull(0) == SEND_OTA_MESSAGE) {
            otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, byteArray)?.getIntOrNull(1)?.let {
                it == OTA_SUCCESS
            } ?: false
        } else if (byteArray.getOrNull(0) == SEND_OTA_LINE) {
            otaDevice?.syncSend(RESPONSE_OTA_LINE, byteArray)?.let {
                it.size == 1
            } ?: false
        } else false

    }

    /**
     * The link is disconnected whatever the confirmation returns; a missing reply is reported as
     * 0.
     */
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        SdkLogger.d("overwritingConfirmResult:$overwritingConfirmResult")
        otaDevice?.disconnect()

        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        return otaDevice?.syncSend(
            RESPONSE_OVERWRITING_CONFIRM,
            OVERWRITING_CONFIRM.plusMarker()
        )?.getIntOrNull(1)
    }

    /**
     * The file is cut into segments of onePercentBytes, and each segment into line frames of at
     * most singlePackage payload bytes behind a SEND_OTA_LINE opcode, closed by a CRC frame. For
     * example, 100000 bytes at MTU 512 give a 511-byte payload and 25 segments of 4096 bytes. Each
     * full segment then holds eight 511-byte lines, one 8-byte line and the CRC frame.
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        val bytesData = OTAFileHelper.getFileData(CRC32_UNIT)
        if (bytesData == null) return null
        val bytesLen = bytesData.size
        val singlePackage = calculateBLESinglePacketLen(bytesLen, getMtu(mMtu))
        // This is a ceiling division and is only logged.
        val singlePackageCount = (bytesLen + singlePackage - 1) / singlePackage
        val onePercentBytes = calculateBLEOnePercentBytes(bytesLen)
        val onePercentCount: Int = (bytesLen + onePercentBytes - 1) / onePercentBytes
        val data = mutableListOf<List<ByteArray>>()

        SdkLogger.d("new profile: $bytesLen $singlePackageCount $onePercentBytes $onePercentCount")

        var pos = 0

        for (i in 0 until onePercentCount) {
            if (singlePackage == 0) {
                NTLog.e(">>")
            }
            val count = (onePercentBytes + singlePackage - 1) / singlePackage
            var total = onePercentBytes
            var totalCount = count

            // The last segment takes whatever remains. With 100000 bytes and 24 full segments that
            // is 1696 bytes, sent as three 511-byte lines and one of 163.
            if (onePercentCount - 1 == i) {
                total = bytesLen - pos
                totalCount = (total + singlePackage - 1) / singlePackage
            }

            //每一个percent代表total个byte数据，需要传输totalCount次
            val byteArrays = mutableListOf<ByteArray>()
            // The list is added to data before it is filled. It is the same object, so the frames
            // appended below still end up in data.
            data += byteArrays
            // This is the start offset of the segment, needed later for its CRC range.
            val begin = pos

            for (k in 0 until totalCount) {
                //每一个totalCount中有可能存在余数，判断是否整除。如果不是，则最后一个发送数据为余数
                val size =
                    if (k == totalCount - 1 && total % singlePackage != 0) total % singlePackage else singlePackage
                // One extra byte at the front holds the opcode.
                val targetArray = ByteArray(size + 1)
                targetArray[0] = SEND_OTA_LINE
                System.arraycopy(bytesData, pos, targetArray, 1, size)
                byteArrays += targetArray
                pos += size
            }

            // The CRC covers only this segment's raw file bytes, not the opcode bytes of its line
            // frames.
            val messageBytes = obtainOTAMessage(Utils.obtainCrc32(bytesData, begin, total))
            byteArrays += messageBytes
        }

        // first is the segment size, which startOTASend divides the resume value by; it is not the
        // line payload size.
        return onePercentBytes to data
    }

    /**
     * This builds the 9-byte end-of-segment frame: the opcode, the four marker bytes, then the
     * CRC32 lowest byte first. For example, 0x12345678 goes out as 78 56 34 12.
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

    // 一段内容长度（byte）
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        // The size starts at one hundredth of the image, is rounded up to a multiple of 256, then
        // is raised to at least 4096. For example, 100000 bytes give 1000, then 1024, then 4096;
        // 1000000 bytes give 10000, then 10240, which stays. A value already on a multiple of 256
        // still gains a full 256, and images under 256 bytes also end at 4096.
        var onePercentBytes = imageSize / PROGRESS_SIZE
        if (imageSize < CRC32_UNIT) {
            onePercentBytes = imageSize
        } else {
            val diff = if (onePercentBytes >= CRC32_UNIT) CRC32_UNIT - onePercentBytes % CRC32_UNIT
            else CRC32_UNIT - onePercentBytes
            onePercentBytes += diff
        }
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        // This count is only logged; createFileNewProfile computes it again.
        val totalCount = (imageSize + onePercentBytes - 1) / onePercentBytes
        SdkLogger.d(
            "imageSize = $imageSize onePercentBytes = $onePercentBytes crc total Count $totalCount"
        )
        return onePercentBytes
    }

    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        SdkLogger.d("version:$version")
        // This only checks that a stereo version came back; the version itself is not compared
        // with anything.
        return version != null
    }

    private suspend fun applyImg(): Boolean {
        // The stereo image is always requested. Success means reply byte 1 equals
        // APPLY_IMG_SUCCESS.
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        return result == APPLY_IMG_SUCCESS
    }

    private suspend fun checkBreakPoint(): Int? {
        val address = otaDevice?.getAddress() ?: ""
        val otaFirmware: OTAFirmware? = EarOneManager.getOTAFirmware(address)
        val fileMD5 = obtainMd5()
        // Stored random codes are reused only when the stored MD5 matches this file's MD5.
        // Otherwise the request carries zeros in their place.
        val randomCodes = if (otaFirmware != null && otaFirmware.fileMD5 == fileMD5) {
            otaFirmware.codesBytes
        } else null

        NTLog.d("resume:$otaFirmware md5:$fileMD5 codes:${randomCodes?.contentToHexString()}")

        //send check break point req
        val resumeOtaResult = sendBreakPointCheckReq(randomCodes)
        NTLog.d("resumeOtaResult:$resumeOtaResult")

        // The record is refreshed after every reply, pairing this file's MD5 with the random bytes
        // returned. A later attempt with the same file therefore sends them back.
        resumeOtaResult?.let {
            val name = otaDevice?.getAddress() ?: ""
            EarOneManager.updateOTAFirmware(name, fileMD5, it.random)
        }

        // The reply's result field becomes the resume value that startOTASend turns into a segment
        // index; null stops process.
        return resumeOtaResult?.result
    }

    override fun setOTADevice(device: OTADevice) {
        otaDevice = device
    }

    private suspend fun checkOTAConfig(): Boolean {
        val configData = obtainOtaConfig()
        if (configData == null) {
            NTLog.e("otaConfig is null")
            return false
        }

        //send ota config
        val sendOtaConfigResult = sendOtaConfig(configData)
        NTLog.d("sendOtaConfigResult:$sendOtaConfigResult")

        return sendOtaConfigResult == OTA_SUCCESS
    }

    /**
     * 获取当前版本
     * <pre>
     * type : 左右耳类型
     *   TYPE_CONNECT_STEREO = 0;
     *   TYPE_CONNECT_LEFT = 1;
     *   TYPE_CONNECT_RIGHT = 2;
     * </pre>
     */
    suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        // Both the request and the expected reply carry the marker after their opcode. A reply not
        // starting with the reply opcode plus the marker gives null.
        val msg = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, GET_CURRENT_VERSION.plusMarker())
        if (msg != null && msg.startWith(RESPONSE_CURRENT_VERSION.plusMarker())) {
            val type = msg.getIntOrNull(INDEX_TYPE)
            // Left and right types are logged and give null, as do any other type and a missing
            // type byte.
            if (type == TYPE_CONNECT_STEREO) {
                return BaseFirmwareVersion.create(msg.copyOfRange(INDEX_VERSION, msg.size))
            } else if (type == TYPE_CONNECT_LEFT) {
                NTLog.e("Not Support TYPE_CONNECT_LEFT")
            } else if (type == TYPE_CONNECT_RIGHT) {
                NTLog.e("Not Support TYPE_CONNECT_RIGHT")
            }
        }
        return null
    }


    /**
     * 应用升级包
     */
    private suspend fun applyImg(imgType: Int): Int? {
        // This is a two-byte request of opcode and image type; the status is reply byte 1.
        val byteArray = byteArrayOf(APPLY_IMG, imgType.toByte())
        val array = otaDevice?.syncSend(RESPONSE_APPLY_IMG, byteArray)
        return array?.getIntOrNull(1)
    }

    /**
     * This gives a 5-byte frame: this opcode followed by the four DEFAULT_MARKER bytes.
     */
    private fun Byte.plusMarker(): ByteArray {
        return ByteArray(DEFAULT_MARKER.size + 1) {
            if (it == 0) this else DEFAULT_MARKER[it - 1]
        }
    }

    /**
     * This returns the uppercase hex MD5 of the file data read with a null argument, two digits
     * per byte; with no data it hashes an empty array. It serves only as the key that decides
     * whether stored random codes apply.
     */
    private fun obtainMd5(): String {
        val bytesData = OTAFileHelper.getFileData(null)
        val byteArray = bytesData ?: ByteArray(0)
        val digest = MessageDigest.getInstance("MD5").digest(byteArray)
        return digest.joinToString("") {
            String.format("%02X", it)
        }
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("sendBreakPointCheckReq " + randomCodes?.contentToHexString())
        // The layout is the opcode at 0, the marker at 1-4, random codes at 5-36,
        // BREAK_POINT_MARKER at 37-40 and the CRC32 at 41-44.
        val data = ByteBuffer.allocate(BREAK_POINT_SIZE)
        data.put(RESUME_OTA).put(DEFAULT_MARKER)
        for (i in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            // Missing or short codes are padded with zero bytes up to 32.
            val srcValue: Byte = randomCodes?.getOrNull(i) ?: 0
            data.put(srcValue)
        }
        data.put(BREAK_POINT_MARKER)
        data.rewind()
        // Moving back to offset 5 lets the 36 bytes of codes and break marker be read for the CRC.
        // After the read the position is 41, where the CRC is written.
        data.position(DEFAULT_MARKER_SIZE + 1)
        val remainTemp = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE + BREAK_POINT_MARKER.size)
        data.get(remainTemp)
        val crc32 = Utils.obtainCrc32(remainTemp)
        data.put(crc32.toByteArray())
        data.rewind()

        val array =
            otaDevice?.syncSend(RESPONSE_RESUME_OTA, data.array())
        if (array != null) {
            // The reply must hold at least 37 bytes, or copyOfRange throws. Bytes 5-36 are the new
            // random codes that checkBreakPoint saves.
            val result = array.toInt(1, 4)
            val random = array.copyOfRange(5, 37)

            return ResumeOtaResult(result, random)
        } else
            return null
    }

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        // Size and CRC32 come from the same getFileData(CRC32_UNIT) bytes that are later split
        // into segments. The MTU in the returned result later sizes the line frames.
        val obtainFileInfo = obtainFileCrc32()
        if (obtainFileInfo == null) {
            NTLog.e("fileInfo is null")
            return null
        }
        val size = obtainFileInfo.first
        val crc32 = obtainFileInfo.second
        val sendFileInfoResult = sendFileInfo(size, crc32)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val bytesData = OTAFileHelper.getFileData(CRC32_UNIT)
        if (bytesData == null) {
            return null
        } else {
            val crc32 = Utils.obtainCrc32(bytesData)
            return bytesData.size.toLong() to crc32
        }
    }

    /**
     * The 13-byte buffer must hold the opcode, the marker and both values. The reply is accepted
     * only when it starts with the response opcode and marker. The result, MTU and address are
     * then read from offsets 5, 7 and 9, and a result other than OTA_SUCCESS gives null.
     */
    private suspend fun sendFileInfo(size: Long, crc32: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc32")
        val data = ByteBuffer.allocate(FILE_INFO_SIZE)
        data.put(SEND_FILE_INFO)
            .put(DEFAULT_MARKER)
        data.put(size.toByteArray()).put(crc32.toByteArray())
        data.rewind()
        val array =
            otaDevice?.syncSend(RESPONSE_FILE_INFO, data.array())
        if (array != null && array.startWith(RESPONSE_FILE_INFO.plusMarker())) {
            val result = array.toInt(5)
            if (result != OTA_SUCCESS) return null
            val mtu = array.toInt(7)
            val splicingAddress = array.toInt(9)
            return SendFileInfoResult(result, mtu, splicingAddress)
        } else
            return null
    }

    /**
     * This builds a 92-byte config whose CRC32 over bytes 0-87 is stored lowest byte first at
     * 88-91. Bytes 4-6 copy the file bytes at size-4, size-3 and size-2; for a 1000-byte file
     * those are offsets 996, 997 and 998. Bytes not set here stay zero, as a new ByteArray is
     * zero-filled.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val bytesData = OTAFileHelper.getFileData(null)
        return if (bytesData != null) {
            val dataSize = bytesData.size
            val byteArray = ByteArray(CONFIG_LENGTH)
            val indexCache = dataSize - 4
            NTLog.d("obtainOtaConfig dataSize:$dataSize $indexCache")
            byteArray[0] = 0x58.toByte()
            byteArray[1] = 0x00
            byteArray[2] = 0x00
            byteArray[3] = 0x00
            byteArray[4] = bytesData[indexCache]
            byteArray[5] = bytesData[indexCache + 1]
            byteArray[6] = bytesData[indexCache + 2]
            byteArray[8] = 0x00
            val crc32 = Utils.obtainCrc32(byteArray, 0, 88)
            byteArray[88] = crc32.toByte()
            byteArray[89] = (crc32 shr MASK_1).toByte()
            byteArray[90] = (crc32 shr MASK_2).toByte()
            byteArray[91] = (crc32 shr MASK_3).toByte()
            byteArray
        } else null
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        val attachData = data.contentToHexString()
        NTLog.d("sendOtaConfig  $attachData")
        // The frame is the opcode followed by the config bytes; the status is reply byte 1.
        val buffer = ByteBuffer.allocate(data.size + 1)
        buffer.put(SEND_OTA_CONFIG).put(data)
        buffer.rewind()
        val array =
            otaDevice?.syncSend(RESPONSE_OTA_CONFIG, buffer.array())
        return array?.getIntOrNull(1)
    }

    /**
     * The payload per line is the MTU minus the opcode byte, capped at 660. An image smaller than
     * that is sent as one line of its own size. For example, MTU 512 gives 511 and MTU 661 gives
     * 660.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        val singlePackageDefaultLength = mtu - 1
        return if (imageSize == 0 || imageSize >= singlePackageDefaultLength) {
            when {
                singlePackageDefaultLength > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO -> {
                    BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
                }
                else -> {
                    singlePackageDefaultLength
                }
            }
        } else {
            imageSize
        }
    }

    /**
     * An MTU in 1..661 is kept. Zero, negative or larger values fall back to 661, so 1000 becomes
     * 661.
     */
    private fun getMtu(mtu: Int): Int {
        return if (mtu in 1..DEFAULT_MTU_SPP) mtu else DEFAULT_MTU_SPP
    }
}
