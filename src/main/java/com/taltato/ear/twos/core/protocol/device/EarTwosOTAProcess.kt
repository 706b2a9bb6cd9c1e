/*
 * Updates an earbud's firmware through an OTADevice by sending a fixed chain of framed
 * request/response commands and then streaming the firmware image page by page. process() runs the
 * steps in a set order (protocol version, user, current version, upgrade type, random id, image
 * apply, resume check, file info, config) and stops at the first step that fails. The resume
 * position from the resume check and the MTU from the file-info reply both feed the transfer. Most
 * frames are sent with syncSend and paired with an expected response opcode. While pages go out, a
 * shared progress field is written that getSendProcess reads, and success or failure is reported
 * to the device at the end.
 */
package com.taltato.ear.twos.core.protocol.device

import android.util.Log
import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.device.IOTDeviceManager
import com.taltato.ear.twos.core.protocol.entity.BaseFirmwareVersion
import com.taltato.log.FileLog
import com.taltato.log.Logger
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import kotlinx.coroutines.delay
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Date
import java.util.UUID

class EarTwosOTAProcess : OTAProcess() {

    /**
     * Fixed service UUID handed to the OTAProcess base for the serial connection.
     */
    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    /**
     * Stays null until setOTADevice is called. Every use goes through a safe call, so without a
     * device each syncSend step yields null and process() fails at its first step.
     */
    private var otaDevice: OTADevice? = null
    /**
     * Percent from 0 to 100. updateProgress writes it during the transfer and getSendProcess reads
     * it.
     */
    private var progress = 0

    override suspend fun process(): Boolean {
        if (!getOTAProtocolVersion()) {
            return false
        }

        if (!setOTAUser()) {
            return false
        }
        if (!checkVersion()) {
            return false
        }
        if (!setUpgradeType()) {
            return false
        }
        if (!getRandomID()) {
            return false
        }

        if (!applyImg()) {
            return false
        }

        // The device's resume position, which startOTASend treats as a byte offset into the image.
        // No reply aborts the update.
        val check = checkBreakPoint() ?: return false

        // The reply's mtu decides the packet size for the transfer.
        val fileInfo = checkFileInfo() ?: return false

        if (!checkOTAConfig()) return false
        // The config step must come after file info, because a failed config ends the run before
        // any page is sent.
        return startOTASend(fileInfo, check)
    }

    override fun getSendProcess(): Int {
        logCache("getSendProcess $progress")
        return progress
    }

    internal fun updateProgress(progress: Int) {
        // Logs the previous value, not the new one.
        logCache("updateProgress ${this.progress}")
        this.progress = progress
    }

    // Writes the message to the file log and, when debug logging is on, to logcat.
    private inline fun logCache(message: String) {
        val logger: Logger = com.taltato.base.util.Logger
        val tag = logger.TAG
        val depth = logger.depth
        if (logger.isCanLogger(true) && message.isNotEmpty()) {
            val (traceTag, traceInfo) = logger.getTrace(depth)
            val time = logger.sdf.format(Date())
            FileLog.print(Log.DEBUG, time, tag, "$message $traceInfo")
            if (logger.isDebug) {
                Log.i(tag + traceTag, "$message $traceInfo")
            }
        }
    }

    private suspend fun startOTASend(fileInfo: SendFileInfoResult, resumeIndex: Int): Boolean {
        val mtu = fileInfo.mtu
        val commandMap = createFileNewProfile(mtu) ?: return false
        val otaData = commandMap.second
        val pageLen = commandMap.first
        // An empty image or a zero page length ends the update before anything is sent.
        if (otaData.isEmpty() || pageLen == 0) return false
        // Whole pages already accepted are skipped. Example: a resume offset of 70000 with
        // 32768-byte pages gives start page 2, so only the third page onward is sent.
        val startIndex = resumeIndex / pageLen
        logCache("otaData start. startCount:$startIndex($resumeIndex/$pageLen)")

        // A null result, from a failed page or a missing finish reply, counts as failure in both
        // branches below.
        val result = startOta(otaData, startIndex) { updateProgress(it) }
        logCache("OTA_Progress startOTASend otaResult:$result")

        // With a case update on a device whose isFlutter is true, success reports progress through
        // updateProcess instead of onSuccess. The call then waits for the case's own progress
        // before returning.
        if (isCaseUpdate && otaDevice?.isFlutter == true) {
            if (result == OTA_SUCCESS) {
                updateProgress(PROGRESS_SIZE)
                otaDevice?.updateProcess()
                // Sent only after a successful transfer, and its result is ignored.
                overwritingConfirm()
                logCache("OTA_Progress startOTASend 100")
                return waitFlutterCaseUpdate()
            } else {
                otaDevice?.onFail()
                logCache("OTA_Progress startOTASend onFail")
                return false
            }
        }

        if (result == OTA_SUCCESS) {
            updateProgress(PROGRESS_SIZE)
            otaDevice?.onSuccess()
            overwritingConfirm()
            return true
        } else {
            otaDevice?.onFail()
            return false
        }
    }

    /**
     * Polls every 150 ms until the device reports isFail() == true or the case progress reaches
     * 100. A missing device keeps diffProgress true, and if neither happens this loop
     * never ends.
     */
    private suspend fun waitFlutterCaseUpdate(): Boolean {
        val notOTAFail = otaDevice?.isFail() == false
        // Polls only when the device has not failed and the case has not already reached 100.
        if ((notOTAFail
            ) && !(otaDevice?.getCaseProgress() == PROGRESS_SIZE)
        ) {
            do {
                delay(150L)
                logCache("OTA_Progress waitFlutterCaseUpdate delay 150L")
            } while ((otaDevice?.isFail() == false) && diffProgress())
        }
        logCache("OTA_Progress waitFlutterCaseUpdate isFail:${otaDevice?.isFail()}")
        // A missing device gives null here, which is not equal to true, so this returns true.
        return otaDevice?.isFail() != true
    }

    private fun diffProgress(): Boolean {
        val progress = otaDevice?.getCaseProgress() ?: return true
        return progress != PROGRESS_SIZE
    }

    /**
     * Sends pages startCount through the last one, then a finish frame. Returns the finish reply's
     * value at RESPONSE_INDEX, or null if any page fails for good.
     */
    private suspend fun startOta(
        commandMap: List<List<ByteArray>>, startCount: Int, action: (Int) -> Unit
    ): Int? {
        var retryTime: Int?
        logCache("startOta startCount:$startCount")
        action(startCount)
        for (index in startCount until commandMap.size) {
            logCache("startOta $index/${commandMap.size}")
            val commands = commandMap[index]
            // sendRetryData returns 0 for success, retry+1 for a retryable failure and null for a
            // fatal one. Each retry resends the whole page. Tracing repeated failures of the CRC
            // frame: 0→1→2→3, then null at retry 3, so a page is tried at most four times.
            retryTime = sendRetryData(commands, 0, index)
            while (retryTime != null && retryTime > 0) {
                retryTime = sendRetryData(commands, retryTime, index)
            }
            if (retryTime == null) return null
            // The percent is computed from the index of the page just finished. With 10 pages,
            // finishing page 0 reports 0 and finishing the last reports 90; the caller sets 100 on
            // success.
            val process = (index * PROGRESS_SIZE / commandMap.size)
            action(process)
            otaDevice?.updateProcess()
        }

        // The finish frame is the opcode plus four zero bytes.
        val finish = otaDevice?.syncSend(
            RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH, 0x00, 0x00, 0x00, 0x00)
        )
        return finish?.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * Only a failed CRC message frame can be retried. A failed data frame returns null at once, as
     * does a CRC failure once retry is above 2.
     */
    private suspend fun sendRetryData(command: List<ByteArray>, retry: Int, index: Int): Int? {
        val commandSize = command.size
        for (first in 0 until commandSize) {
            var syncSendOta = syncSendOta(command[first])
            // Reading index 0 is safe because every frame built by createFileNewProfile starts
            // with its opcode.
            if (command[first][0] == SEND_OTA_MESSAGE) {
                if (!syncSendOta && retry <= 2) {
                    return retry + 1
                } else if (!syncSendOta && retry > 2) {
                    return null
                }
            } else if (!syncSendOta) {
                return null
            }
        }
        return 0
    }

    /**
     * A data frame counts as accepted when its reply is exactly 5 bytes long. A CRC frame counts
     * as accepted when its reply's value at RESPONSE_INDEX equals OTA_SUCCESS. Any other opcode,
     * or no device, gives false.
     */
    private suspend fun syncSendOta(command: ByteArray): Boolean {
        return when (command.getOrNull(0)) {
            SEND_OTA_LINE -> {
                val bytes = otaDevice?.syncSend(RESPONSE_OTA_LINE, command) ?: return false
                bytes.size == 5
            }

            SEND_OTA_MESSAGE -> {
                val bytes = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, command) ?: return false
                bytes.getIntOrNull(RESPONSE_INDEX) == OTA_SUCCESS
            }

            else -> {
                false
            }
        }
    }

    /**
     * Maps a missing reply to 0. Both callers discard the value.
     */
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmByte = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:${overwritingConfirmByte}")
        if (overwritingConfirmByte == null) return 0
        return overwritingConfirmByte
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val bytes = otaDevice?.syncSend(
            RESPONSE_OVERWRITING_CONFIRM,
            overWriting()
        ) ?: return null
        return bytes.getIntOrNull(RESPONSE_INDEX)
    }

    /**
     * 9 bytes: the opcode, a 4-byte little-endian length of 4, and the 4-byte marker.
     */
    private fun overWriting(): ByteArray {
        return ByteBuffer.allocate(9).apply {
            put(OVERWRITING_CONFIRM)
            put(length92)
            put(overMARKER)
        }.array()
    }

    /**
     * Splits the image into 32768-byte pages and each page into data frames. A frame is 0x85, a
     * 4-byte little-endian payload length, then the payload. Each page's list ends with a CRC32
     * frame covering that page. Example: a 70000-byte file at MTU 661 gives 656-byte packets and 3
     * pages. Pages 0 and 1 have 49 frames of 656 and one of 624, and the last 4464-byte page has 6
     * frames of 656 and one of 528.
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        val file = OTAFileHelper.getEar2FileData() ?: return null
        val fileSize = file.size
        val blePacketSize = calculateBLESinglePacketLen(fileSize, getMtu(mMtu))
        val fullCount = (fileSize + blePacketSize - 1) / blePacketSize
        val pageSize = DEFAULT_MARKER_SIZE * EIGHT_K
        val allPage = (fileSize + pageSize - 1) / pageSize
        val commandMap = mutableListOf<MutableList<ByteArray>>()
        var fileIndex = 0
        for (page in 0 until allPage) {
            if (blePacketSize == 0) {
                NTLog.e(">>")
            }
            val allPageLen = (pageSize + blePacketSize - 1) / blePacketSize
            // Only the last page is shorter; it takes whatever remains after the full pages.
            val currentPageSize = if (allPage - 1 == page) {
                fileSize - fileIndex
            } else {
                pageSize
            }
            val currentPage = if (allPage - 1 == page) {
                (currentPageSize + blePacketSize - 1) / blePacketSize
            } else {
                allPageLen
            }
            val command = mutableListOf<ByteArray>().apply {
                commandMap.add(this)
            }
            (0 until currentPage).forEach {
                // Only the page's final frame carries the remainder. When the page is an exact
                // multiple of the packet size the remainder is 0, and the size below falls back to
                // a full packet.
                val currentSize = if (it != currentPage - 1) blePacketSize else {
                    currentPageSize % blePacketSize
                }
                val size = if (currentSize == 0) {
                    blePacketSize
                } else currentSize
                val headerSize = 1 + 4
                val byteArray = ByteArray(headerSize + size)
                byteArray[0] = SEND_OTA_LINE
                val len = size.intToBytesLittle()
                System.arraycopy(len, 0, byteArray, 1, 4)
                System.arraycopy(file, fileIndex, byteArray, headerSize, size)
                fileIndex += size
                command.add(byteArray)
            }
            // fileIndex has just passed the end of this page, so subtracting the page size gives
            // its start offset.
            val crc32 = Utils.obtainCrc32(file, fileIndex - currentPageSize, currentPageSize)
            command.add(obtainOTAMessage(crc32))
        }
        // The first value is the page size in bytes, not a frame count. startOTASend divides the
        // resume offset by it.
        return pageSize to commandMap
    }

    /**
     * Lowest byte first. Example: 656 (0x0290) becomes 90 02 00 00.
     */
    private fun Int.intToBytesLittle(): ByteArray {
        val array = ByteArray(4)
        array[3] = (this shr LEFT_24 and LEFT_FF).toByte()
        array[2] = (this shr LEFT_16 and LEFT_FF).toByte()
        array[1] = (this shr LEFT_8 and LEFT_FF).toByte()
        array[0] = (this and LEFT_FF).toByte()
        return array
    }

    /**
     * 13 bytes: the opcode, a length of 8 (the 4 marker bytes plus the 4 CRC bytes), two zero
     * bytes, the marker, then the CRC32 lowest byte first.
     */
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        return byteArrayOf(
            SEND_OTA_MESSAGE,
            OTA_MESSAGE_LENGTH_0,
            OTA_MESSAGE_LENGTH_1,
            0x00,
            0x00,
            OTA_MESSAGE_MARKER_0,
            OTA_MESSAGE_MARKER_1,
            OTA_MESSAGE_MARKER_2,
            OTA_MESSAGE_MARKER_3,
            crc32.toByte(),
            (crc32 shr LEFT_8).toByte(),
            (crc32 shr LEFT_16).toByte(),
            (crc32 shr LEFT_24).toByte()
        )
    }

    /**
     * 获取单次发送包大小
     * @param imageSize byte[] 升级包数据大小
     * @param mtu mtu
     * @return Int 单次发送包大小
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // 5 is the frame header (opcode plus 4-byte length). An image smaller than mtu-5 fits in
        // one packet; for example, a 300-byte image at MTU 661 gives 300. Because getMtu never
        // returns more than 661, mtu-5 stays at or below 656 on the path from
        // createFileNewProfile.
        return if (imageSize == 0 || imageSize >= mtu - 5) { // Protocol Length
            if (mtu - 5 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
                return BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            }
            mtu - 5
        } else {
            imageSize
        }
    }

    /**
     * 每个百分比 拆分文件的大小
     * @param imageSize byte[] 升级包数据大小
     * @return int 每个百分比 拆分文件的大小
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        // Rounds a hundredth of the image up to the next multiple of 256, with a floor of 4096.
        // Example: 1000000 bytes gives 10000, and 10000 % 256 = 16, so 240 is added for 10240. A
        // 10000-byte image gives 100, padded to 256, then raised to 4096.
        var onePercent = imageSize / PROGRESS_SIZE
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            onePercent = imageSize
        } else {
            val fillValue: Int = if (onePercent < BLE_SINGLE_PACKE_MAC_BYTES) {
                BLE_SINGLE_PACKE_MAC_BYTES - onePercent
            } else {
                BLE_SINGLE_PACKE_MAC_BYTES - onePercent % BLE_SINGLE_PACKE_MAC_BYTES
            }
            if (fillValue != 0) {
                onePercent += fillValue
            }
        }
        if (onePercent < ONE_PERCENT_BYTES_SIZE) {
            onePercent = ONE_PERCENT_BYTES_SIZE
        }
        val percentCount = (imageSize + onePercent - 1) / onePercent
        return onePercent
    }


    private suspend fun getOTAProtocolVersion() = getProtocolVersion() != null

    /**
     * The device must answer with OTA_SUCCESS at RESPONSE_INDEX.
     */
    private suspend fun setOTAUser() = setUser() == OTA_SUCCESS

    private suspend fun setUpgradeType(): Boolean {
        // setUpgrade always returns 1, so this step never fails.
        return setUpgrade() != null
    }

    private suspend fun getRandomID(): Boolean {
        // getRandom always returns 1, so this step never fails.
        return getRandom() != null
    }

    private suspend fun checkVersion(): Boolean {
        val firmwareVersion = getCurrentVersion()
        logCache("checkVersion version:$firmwareVersion")
        // Only a stereo reply yields a version, so any other reply ends the update here.
        return firmwareVersion != null
    }

    private suspend fun applyImg(): Boolean {
        val result = applyImg(IMAGE_STEREO)
        logCache("applyImg result:$result")
        // The reply value at RESPONSE_INDEX must equal 0x01.
        return result == APPLY_IMG_SUCCESS
    }

    /**
     * Looks up the stored resume record for this device's address. Its random codes are sent only
     * when the stored MD5 matches the current file; otherwise the request carries zeros. Any reply
     * overwrites the record with the current MD5 and the reply's 32-byte random data, ready for
     * the next attempt.
     */
    private suspend fun checkBreakPoint(): Int? {
        // With no device the lookup uses an empty address.
        val address = otaDevice?.getAddress() ?: ""
        val resume = EarTwosManager.getOTAFirmware(address)
        val md5 = obtainMd5()
        logCache("checkBreakPoint resume  md5:$md5   resume.md5:${resume?.fileMD5}")
        // 断点续传
        val codes = if (resume != null && resume.fileMD5 == md5) {
            resume.codesBytes
        } else null
        logCache("checkBreakPoint resume:$resume md5:$md5 codes:${codes?.contentToHexString()}")
        val resumeOta = sendBreakPointCheckReq(codes)
        logCache("checkBreakPoint resumeOtaResult:$resumeOta,index:${resumeOta?.result}")
        resumeOta?.let {
            EarTwosManager.updateOTAFirmware(otaDevice?.getAddress() ?: "", md5, resumeOta.random)

            // Read back only for logging.
            val updateItem = EarTwosManager.getOTAFirmware(otaDevice?.getAddress() ?: "")
            logCache("checkBreakPoint resume  updateItem:$updateItem,md5:${updateItem?.fileMD5}")
        }
        return resumeOta?.result
    }

    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    private suspend fun checkOTAConfig(): Boolean {
        val obtainOtaConfig = obtainOtaConfig() ?: run {
            logCache("checkOTAConfig otaConfig is null")
            return false
        }
        val sendOtaConfigResult = sendOtaConfig(obtainOtaConfig)
        logCache("checkOTAConfig sendOtaConfigResult:$sendOtaConfigResult")
        // The reply is read at index 1, not RESPONSE_INDEX (see sendOtaConfig).
        return sendOtaConfigResult == OTA_SUCCESS
    }

    /**
     * Sends the size and CRC32 of the image that the transfer uses. The reply supplies the MTU
     * used for packet sizing.
     */
    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            logCache("checkFileInfo fileInfo is null")
            return null
        }
        logCache("fileInfo:${fileInfo.first}  ${fileInfo.second}")
        val sendFileInfoResult = sendFileInfo(fileInfo.first, fileInfo.second)
        NTLog.d("")
        logCache("checkFileInfo sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val data = OTAFileHelper.getEar2FileData() ?: return null
        val crc32 = Utils.obtainCrc32(data)
        return data.size.toLong() to crc32
    }

    /**
     * 获取协议版本号
     * */
    private suspend fun getProtocolVersion(): Int? {
        val commandData = ByteBuffer.allocate(PROTOCOL_VERSION_SIZE).apply {
            put(GET_PROTOCOL_VERSION)
            put(length99)
            put(GET_PROTOCOL_DATA)
        }.array()

        val bytes = otaDevice?.syncSend(RESPONSE_PROTOCOL_VERSION, commandData) ?: return null
        bytes.let {
            return it.getIntOrNull(DATA_INDEX_ONE)
        }
    }

    /**
     * 6 bytes: opcode, the 4 bytes 01 00 00 00, then a type byte. The type is TYPE_CONNECT_RIGHT +
     * TYPE_CONNECT_LEFT = 3 when the product found by this device's address reports a case update;
     * otherwise it is 1.
     */
    private suspend fun setUser(): Int? {
        val commandData = ByteBuffer.allocate(SET_USER_SIZE).apply {
            val connect = byteArrayOf(TYPE_CONNECT_LEFT.toByte(), 0x00, 0x00, 0x00)
            put(SET_OTA_USER)
            put(connect)
            val product = IOTDeviceManager.getIOTDeviceByMacAddress(otaDevice?.getAddress())
            val producetInfo = IOTDeviceManager.getProductByModelId(product?.getModelId())
            val type = if(producetInfo != null && producetInfo.hasCaseUpdate() ) {
                TYPE_CONNECT_RIGHT + TYPE_CONNECT_LEFT
            }else{
                TYPE_CONNECT_LEFT
            }
            put(type.toByte())
        }.array()

        val bytes = otaDevice?.syncSend(RESPONSE_OTA_USER, commandData) ?: return null
        bytes.let {
            return it.getIntOrNull(RESPONSE_INDEX)
        }
    }

    /**
     * 6 bytes: opcode, a length of 1, and the value 1. It is sent without awaiting a reply, and
     * the fixed 500 ms delay gives the device time before the next command.
     */
    private suspend fun setUpgrade(): Int? {
        val commandData = ByteBuffer.allocate(6).apply {
            put(SET_UPGRADE_TYPE)
            put(length9d)
            put(0x01.toByte())
        }.array()
        otaDevice?.send(
            commandData, commandData
        )
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    /**
     * 5 bytes: the opcode and a zero length, with no payload. It is sent without awaiting a reply.
     */
    private suspend fun getRandom(): Int? {
        val commandData = ByteBuffer.allocate(GET_RANDOM_SIZE).apply {
            put(GET_RANDOM_ID)
            put(length9b)
        }.array()
        otaDevice?.send(
            commandData, commandData
        )
        delay(DELAY_COMMAND_TIME)
        return 1
    }

    // 版本信息
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val bytes = otaDevice?.syncSend(
            RESPONSE_CURRENT_VERSION, currentVersion()
        )
        // The reply must begin with the response opcode. The type sits at byte 9 and the version
        // data starts at byte 10. Only the stereo type (0) is parsed; left (1), missing and any
        // other type all give null.
        if (bytes != null && bytes.startWith(byteArrayOf(RESPONSE_CURRENT_VERSION))) {
            val result = bytes.getIntOrNull(INDEX_TYPE)
            when (result) {
                TYPE_CONNECT_STEREO -> {
                    return BaseFirmwareVersion.create(bytes.copyOfRange(INDEX_VERSION, bytes.size))
                }

                TYPE_CONNECT_LEFT -> {
                    return null
                }

                null -> {
                    return null
                }
            }
        }
        return null
    }

    /**
     * 9 bytes: opcode, a 4-byte length of 4, and the 4-byte marker.
     */
    private fun currentVersion(): ByteArray {
        return ByteBuffer.allocate(CURRENT_VERSION_SIZE).apply {
            put(GET_CURRENT_VERSION)
            put(length8e)
            put(versionMARKER)
        }.array()
    }

    private suspend fun applyImg(imgType: Int): Int? {
        val commandData = ByteBuffer.allocate(6).apply {
            put(APPLY_IMG)
            put(length90)
            put(imgType.toByte())
        }.array()

        val bytes = otaDevice?.syncSend(RESPONSE_APPLY_IMG, commandData) ?: return null
        bytes.let {
            return it.getIntOrNull(RESPONSE_INDEX)
        }
    }

    /**
     * Uppercase hex of the MD5 of getFileData(null). It is compared with the stored record's
     * fileMD5 to decide whether the resume codes still apply.
     */
    private fun obtainMd5(): String {
        val data = OTAFileHelper.getFileData(null) ?: byteArrayOf()
        val bytes = MessageDigest.getInstance("MD5").digest(data)
        return bytes.joinToString("") { "%02X".format(it) }
    }

    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        // 49 bytes: opcode, length 44, marker (bytes 5..8), 32 random-code bytes (9..40,
        // zero-padded when codes are null or short), marker (41..44), and CRC (45..48). The length
        // 44 counts everything after the length field.
        val commandData = ByteBuffer.allocate(BREAK_POINT_SIZE).apply {
            put(RESUME_OTA)
            put(length8c)
            put(pointMARKER)
            for (index in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
                val value = randomCodes?.getOrNull(index) ?: 0.toByte()
                put(value)
            }
            put(breakMARKER)
            rewind()
            // Rewinds to byte 9 and reads the 36 bytes of codes plus the trailing marker. After
            // that read the position is 45, so the CRC lands at the end of the frame.
            position(INDEX_VERSION - 1)
            val array = ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)
            get(array)
            val verifyCrc32 = Utils.obtainCrc32(array)
            put(verifyCrc32.toByteArray())
            flip()
        }.array()

        val bytes = otaDevice?.syncSend(RESPONSE_RESUME_OTA, commandData)
        if (bytes != null) {
            logCache("sendBreakPointCheckReq resume response:${bytes.contentToHexString()}")
            // Bytes 9..40 of the reply hold the 32 new random-code bytes, the same size as the
            // request's code field.
            val data = bytes.copyOfRange(0x09, 0x29)
            return ResumeOtaResult(bytes.toInt(RESPONSE_INDEX, 0x09), data)
        } else {
            return null
        }
    }

    /**
     * 17-byte frame: opcode, a length of 12, the 4-byte marker, then the size and CRC32 values. In
     * the reply, the state is read at byte 9, the MTU at 11 and the address at 13.
     */
    private suspend fun sendFileInfo(fileSize: Long, crc32: Long): SendFileInfoResult? {
        logCache("sendFileInfo sendFileInfo $fileSize $crc32")
        val commandData = ByteBuffer.allocate(FILE_INFO_SIZE).apply {
            put(SEND_FILE_INFO)
            put(length80)
            put(fileMARKER)
            put(fileSize.toByteArray())
            put(crc32.toByteArray())
            flip()
        }.array()
        val bytes = otaDevice?.syncSend(RESPONSE_FILE_INFO, commandData)
        return if (bytes != null) {
            val codeState = bytes.toInt(9)
            val mtuValue = bytes.toInt(11)
            val recodeAddress = bytes.toInt(13)
            SendFileInfoResult(codeState, mtuValue, recodeAddress)
        } else {
            null
        }
    }


    /**
     * Builds a 92-byte config. Byte 0 is 0x58, bytes 4..6 are copied from the first three of the
     * file's last four bytes (byte 7 stays 0), and bytes 88..91 hold a little-endian CRC32 of bytes
     * 0..87. A file shorter than 4 bytes makes the indices negative.
     */
    private fun obtainOtaConfig(): ByteArray? {
        val data = OTAFileHelper.getFileData(null) ?: return null
        val dataSize = data.size
        val result = ByteArray(CONFIG_LENGTH)
        // Example: for a 1000-byte file markerIndex is 996, so bytes 996, 997 and 998 fill
        // result[4..6].
        val markerIndex = dataSize - DEFAULT_MARKER_SIZE
        logCache("obtainOtaConfig dataSize:$dataSize $markerIndex")
        result[DATA_INDEX_ZERO] = 0x58
        result[DATA_INDEX_ONE] = 0x00
        result[DATA_INDEX_TWO] = 0x00
        result[DATA_INDEX_THREE] = 0x00
        result[4] = data[markerIndex]
        result[5] = data[dataSize - 3]
        result[6] = data[dataSize - 2]
        result[8] = 0x00

        // The CRC must run after bytes 0..8 are set and covers only bytes 0..87, so it does not
        // include its own slot.
        val calcCrc32 = Utils.obtainCrc32(result, 0, 88)
        result[88] = calcCrc32.toByte()
        result[89] = (calcCrc32 shr LEFT_8).toByte()
        result[90] = (calcCrc32 shr LEFT_16).toByte()
        result[91] = (calcCrc32 shr LEFT_24).toByte()

        return result
    }

    /**
     * Frame: opcode, the payload size as one low byte followed by three zeros (92 fits in a byte),
     * then the payload, 97 bytes in all. The result is the reply's value at index 1.
     */
    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        logCache("sendOtaConfig  ${data.contentToHexString()}")
        val commandData = ByteBuffer.allocate(data.size + 5).apply {
            put(SEND_OTA_CONFIG)
            put(byteArrayOf(data.size.toByte(), 0x00, 0x00, 0x00))
            put(data)
            flip()
        }.array()
        val bytes = otaDevice?.syncSend(RESPONSE_OTA_CONFIG, commandData)
        return bytes?.getIntOrNull(DATA_INDEX_ONE)
    }

    private fun getMtu(mtu: Int): Int {
        // Values from 1 to 660 are kept. Zero, negatives and anything from 661 up become 661.
        // Example: 512 stays 512, which makes 507-byte packets.
        if (1 <= mtu && mtu < DEFAULT_MTU_SPP) return mtu
        return DEFAULT_MTU_SPP
    }

    companion object {

        /**
         * 1 opcode + 4 length + 4 marker + 32 codes + 4 marker + 4 CRC = 49.
         */
        private const val BREAK_POINT_SIZE = 49
        private const val CONFIG_LENGTH = 92
        private const val BREAK_POINT_LENGTH = 0x2C.toByte()
        private const val INDEX_TYPE = 9
        /**
         * The version data starts right after the type byte.
         */
        private const val INDEX_VERSION = 9 + 1

        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)

        private val breakMARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)

        const val GET_PROTOCOL_VERSION: Byte = 0x99.toByte()

        private val GET_PROTOCOL_DATA = byteArrayOf(0x00, 0x00, 0x00, 0x01)

        private const val PROTOCOL_VERSION_SIZE = 9

        // 复用协议结果偏移
        private const val RESPONSE_INDEX = 5

        private const val SET_USER_SIZE = 6

        const val SET_OTA_USER: Byte = 0x97.toByte()

        private val length9d = byteArrayOf(0x01, 0x00, 0x00, 0x00)

        private const val GET_RANDOM_SIZE = 5

        const val SET_UPGRADE_TYPE: Byte = 0x9D.toByte()

        const val GET_RANDOM_ID: Byte = 0x9B.toByte()

        const val RESPONSE_PROTOCOL_VERSION: Byte = 0x9A.toByte()

        const val RESPONSE_UPGRADE_TYPE: Byte = 0x9E.toByte()

        const val RESPONSE_RANDOM_ID: Byte = 0x9C.toByte()

        private const val CURRENT_VERSION_SIZE = 9

        const val RESPONSE_CURRENT_VERSION: Byte = 0x8F.toByte()

        const val GET_CURRENT_VERSION: Byte = 0x8E.toByte()

        private val versionMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)

        private val length8e = byteArrayOf(0x04, 0x00, 0x00, 0x00)

        /**
         * Used both as the 4-byte tail read from the image in obtainOtaConfig and as the
         * multiplier that makes 4 × 8 KiB = 32768-byte pages.
         */
        private const val DEFAULT_MARKER_SIZE = 4

        const val APPLY_IMG: Byte = 0x90.toByte()

        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()

        private val length90 = byteArrayOf(0x01, 0x00, 0x00, 0x00)

        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32

        private val pointMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)

        private val length8c = byteArrayOf(44, 0x00, 0x00, 0x00)

        const val RESUME_OTA: Byte = 0x8C.toByte()

        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()

        private const val FILE_INFO_SIZE = 17

        private val fileMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)

        private val length80 = byteArrayOf(0x0C, 0x00, 0x00, 0x00)

        const val SEND_FILE_INFO: Byte = 0x80.toByte()

        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()

        /**
         * Full progress in percent. Also the divisor that splits the image into hundredths in
         * calculateBLEOnePercentBytes.
         */
        private const val PROGRESS_SIZE = 100

        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()

        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()

        const val SEND_OTA_LINE: Byte = 0x85.toByte()

        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()

        const val SEND_OTA_FINISH: Byte = 0x88.toByte()

        // overwriting
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()

        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()

        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()

        private val length9b = byteArrayOf(0x00, 0x00, 0x00, 0x00)

        private val length8f = byteArrayOf(0x25, 0x00, 0x00, 0x00)

        private val overMARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)

        private val length99 = byteArrayOf(0x04, 0x00, 0x00, 0x00)

        private val length92 = byteArrayOf(0x04, 0x00, 0x00, 0x00)

        private const val MASK_1 = 8

        private const val MASK_2 = 16

        private const val MASK_3 = 24

        private const val LEFT_8 = 8

        private const val LEFT_16 = 16

        private const val LEFT_24 = 24

        private const val LEFT_FF = 0xFF

        private const val FILE_INFO_LENGTH = 0x0C.toByte()

        private const val OTA_MESSAGE_MARKER_0 = 0x42.toByte()

        private const val OTA_MESSAGE_MARKER_1 = 0x45.toByte()

        private const val OTA_MESSAGE_MARKER_2 = 0x53.toByte()

        private const val OTA_MESSAGE_MARKER_3 = 0x54.toByte()

        private const val OTA_MESSAGE_LENGTH_0 = 0x08.toByte()

        private const val OTA_MESSAGE_LENGTH_1 = 0x00.toByte()

        /**
         * Packet ceiling in calculateBLESinglePacketLen. With DEFAULT_MTU_SPP at 661, mtu-5 cannot
         * exceed it on the createFileNewProfile path.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660

        private const val BLE_SINGLE_PACKE_MAC_BYTES = 0x0100

        private const val ONE_PERCENT_BYTES_SIZE = 4096

        private const val TYPE_CONNECT_RIGHT = 2

        private const val TYPE_CONNECT_LEFT = 1

        private const val TYPE_CONNECT_STEREO = 0

        private const val CRC32_UNIT = 0x100

        /**
         * Used as the accepted reply value for the user, CRC-frame, finish and config steps.
         */
        private const val OTA_SUCCESS = 1

        private const val APPLY_IMG_SUCCESS = 0x01

        private const val DATA_INDEX_ZERO = 0

        private const val DATA_INDEX_ONE = 1

        private const val DATA_INDEX_TWO = 2

        private const val DATA_INDEX_THREE = 3

        /**
         * The MTU used when the reported value is out of range. It leaves 656-byte packets after
         * the 5-byte header.
         */
        private const val DEFAULT_MTU_SPP = 661

        const val RESPONSE_OTA_USER: Byte = 0x98.toByte()

        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()

        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()

        private const val IMAGE_STEREO = 0

        /**
         * Wait in milliseconds after each command sent without a reply.
         */
        private const val DELAY_COMMAND_TIME = 500L

        private const val EIGHT_K = 8 * 1024
    }
}
