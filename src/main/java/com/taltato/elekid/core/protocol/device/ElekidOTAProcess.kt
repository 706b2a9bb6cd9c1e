/*
 * Runs a firmware update over a request/response link by sending framed commands through an
 * OTADevice, where each syncSend waits for a reply with a given response code. process drives a
 * fixed order of steps: read the current version, select the image, ask the device for a resume
 * offset, send the file size and CRC, send a config block, then stream the image. The image is cut
 * into groups of packets, each group closed by a CRC message, and streaming restarts at the group
 * holding the resume offset. setOTADevice must be called before process, or every exchange yields
 * null and the update stops at the first step.
 */
package com.taltato.elekid.core.protocol.device

import com.taltato.base.util.Logger
import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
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

/**
 * Keeps two pieces of mutable state, the device link and the last reported group count, so one
 * instance serves one update at a time.
 */
class ElekidOTAProcess : OTAProcess() {

    /**
     * Holds the number of finished packet groups, then PROGRESS_SIZE after success; getSendProcess
     * reads it.
     */
    private var progress: Int = 0
    private var otaDevice: OTADevice? = null

    override fun getSppUUID(): UUID {
        return UUID.fromString("66666666-6666-6666-6666-666666666666")
    }

    /**
     * Each step returns false or null on a missing or rejected reply, and the update stops there
     * without calling onFail; only a failure during streaming calls onFail.
     */
    override suspend fun process(): Boolean {

        val validVersion = checkVersion()

        if (!validVersion) {
            return false
        }

        val resultApplyImg = applyImg()

        if (!resultApplyImg) return false

        // A null index means the resume request got no reply; otherwise it is the device's resume
        // offset in bytes.
        val index: Int? = checkBreakPoint()

        if (index == null) {

            return false

        } else {

            val sendFileInfoResult = checkFileInfo()

            if (sendFileInfoResult != null) {

                val ota = checkOTAConfig()

                if (!ota) return false

                return startOTASend(sendFileInfoResult, index)

            } else {

                return false

            }

        }

    }

    private suspend fun startOTASend(sendFileInfoResult: SendFileInfoResult, segment: Int): Boolean {

        val data = createFileNewProfile(sendFileInfoResult.mtu)

        if (data == null) return false

        val imgSize = data.first
        val otaData = data.second

        if (otaData.isEmpty() || imgSize == 0) {

            return false

        }

        // Converts the byte offset into a group index, e.g. offset 8192 with 4096-byte groups
        // gives startCount 2, so groups 0 and 1 are skipped.
        val startCount = segment / imgSize

        Logger.i("otaData start. startCount:$startCount($segment/$imgSize)")

        val otaResult = startOta(otaData, startCount, this::updateProgress)

        Logger.i("otaResult:$otaResult")

        // Only a finish reply whose byte 1 is 1 counts as success; the overwrite confirmation is
        // sent afterwards and its result never changes the return value.
        return if (otaResult == 1) {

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
     * Sends every packet of each group from startCount on and stops at the first failed packet
     * with null, then sends the finish command and returns byte 1 of its reply.
     */
    private suspend fun startOta(data: List<List<ByteArray>>, startCount: Int, action: (Int) -> Unit): Int? {

        Logger.i("startOta startCount:$startCount")

        action.invoke(startCount)
        var count = startCount
        while (count < data.size) {
            Logger.i("startOta $count/${data.size}")
            val peers = data[count]
            for (peer in peers) {
                val result = syncSendOta(peer)
                if (!result) {
                    return null
                }
            }
            // Progress is reported after the group's closing CRC message is accepted, so it counts
            // whole verified groups.
            count++
            action.invoke(count)
            otaDevice?.updateProcess()
        }

        val finishData = byteArrayOf(SEND_OTA_FINISH)

        val finishResult = otaDevice?.syncSend(RESPONSE_OTA_FINISH, finishData)

        return finishResult?.getIntOrNull(1)
    }

    /**
     * Data packets succeed only when the reply is exactly one byte long; CRC messages succeed only
     * when reply byte 1 equals OTA_SUCCESS; a packet with any other first byte fails.
     */
    private suspend fun syncSendOta(data: ByteArray): Boolean {

        val type = data.getOrNull(0)

        if (type == SEND_OTA_MESSAGE) {

            val otaDevice = otaDevice ?: return false

            val syncSend = otaDevice.syncSend(RESPONSE_OTA_MESSAGE, data)

            syncSend?.let {

                val isSuccess = it.getIntOrNull(1) == OTA_SUCCESS

                if (isSuccess) {

                    return true

                }

            }

            return false

        } else if (type == SEND_OTA_LINE) {

            val otaDevice = otaDevice ?: return false

            val syncSend = otaDevice.syncSend(RESPONSE_OTA_LINE, data)

            if (syncSend != null && syncSend.size == 1) {

                return true

            }

        }

        return false

    }

    private suspend fun overwritingConfirm(): Int {

        val result = sendOverwritingConfirm()

        Logger.i("overwritingConfirmResult:$result")

        return result ?: 0

    }

    private suspend fun sendOverwritingConfirm(): Int? {

        val data = plusMarker(OVERWRITING_CONFIRM)

        val overwritingConfirm = otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, data)

        return overwritingConfirm?.getIntOrNull(1)

    }

    /**
     * Returns the group size and the image cut into groups of packets, each group roughly one
     * hundredth of the image but at least ONE_PERCENT_BYTES_SIZE bytes. For a 10000-byte image
     * with 4096-byte groups and 660-byte packets, the groups hold 4096, 4096 and 1808 bytes. That
     * gives 7, 7 and 3 packets, whose last packets carry 136, 136 and 488 bytes. Each packet is
     * the SEND_OTA_LINE byte followed by its data, and each group ends with a CRC message.
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {

        val fileData = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null

        val imageSize = fileData.size

        val calculateBLESinglePacketLen = calculateBLESinglePacketLen(imageSize, getMtu(mMtu))

        val maxPackeCount =
            (imageSize + calculateBLESinglePacketLen - 1) / calculateBLESinglePacketLen

        val calculateBLEOnePercentBytes = calculateBLEOnePercentBytes(imageSize)

        // Ceiling division, so a partial last group still gets its own entry.
        val allPercentPackets =
            (imageSize + calculateBLEOnePercentBytes - 1) / calculateBLEOnePercentBytes


        val outerList = ArrayList<List<ByteArray>>()
        var seek = 0
        for (index in 0 until allPercentPackets) {
            if (calculateBLESinglePacketLen == 0) {
                NTLog.e(">>")
            }

            var packetCount =
                (calculateBLEOnePercentBytes + calculateBLESinglePacketLen - 1) / calculateBLESinglePacketLen

            var imageBytes = calculateBLEOnePercentBytes

            // The last group takes whatever remains, which can be shorter than a full group.
            if ((allPercentPackets - 1) == index) {
                imageBytes = imageSize - seek
                packetCount = (imageBytes + calculateBLESinglePacketLen - 1) / calculateBLESinglePacketLen
            }

            val innerList = ArrayList<ByteArray>()
            outerList.add(innerList)

            var left = imageBytes

            for (j in 0 until packetCount) {

                val copySize: Int

                if (j == packetCount - 1) {
                    // For the last packet, left is what remains of the group; an exact multiple
                    // gives a full-length packet rather than zero bytes.
                    copySize = if (left % calculateBLESinglePacketLen == 0) {
                        calculateBLESinglePacketLen
                    } else {
                        left % calculateBLESinglePacketLen
                    }
                } else {
                    copySize = calculateBLESinglePacketLen
                }

                val copy = ByteArray(copySize + 1)
                copy[0] = SEND_OTA_LINE
                System.arraycopy(fileData, seek, copy, 1, copySize)

                innerList.add(copy)

                left -= copySize

                seek += copySize
            }

            // seek now points past this group, so seek - imageBytes is the group's first byte and
            // the CRC covers only this group's data.
            val obtainOTAMessage = obtainOTAMessage(Utils.obtainCrc32(fileData, seek - imageBytes, imageBytes))

            innerList.add(obtainOTAMessage)
        }

        return Pair(calculateBLEOnePercentBytes, outerList)
    }

    /**
     * Builds a 9-byte message: the command, four marker bytes equal to DEFAULT_MARKER, then the
     * CRC32 low byte first.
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
     * Sizes a group from a hundredth of the image, rounded up to a multiple of
     * BLE_SINGLE_PACKE_MAC_BYTES and raised to at least ONE_PERCENT_BYTES_SIZE. For 1,000,000
     * bytes, 10000 becomes 10240. For 100,000 bytes, 1000 becomes 1024 and is then raised to 4096.
     */
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var calculateBLEOnePercentBytes: Int =
            imageSize / PROGRESS_SIZE
        // Images under 256 bytes use the whole image as one group, before the floor below raises
        // it.
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            calculateBLEOnePercentBytes = imageSize
        } else {
            val mod: Int = if (calculateBLEOnePercentBytes < BLE_SINGLE_PACKE_MAC_BYTES) {
                BLE_SINGLE_PACKE_MAC_BYTES - calculateBLEOnePercentBytes
            } else {
                BLE_SINGLE_PACKE_MAC_BYTES - calculateBLEOnePercentBytes % BLE_SINGLE_PACKE_MAC_BYTES
            }
            if (mod != 0) {
                calculateBLEOnePercentBytes += mod
            }
        }

        if (calculateBLEOnePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            calculateBLEOnePercentBytes = ONE_PERCENT_BYTES_SIZE
        }

        return calculateBLEOnePercentBytes
    }

    /**
     * Succeeds when any version could be parsed from the device reply.
     */
    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()

        Logger.i("ota checkVersion version:$version")

        return version?.let { true } ?: false
    }

    private suspend fun applyImg(): Boolean {
        val applyImgResult = applyImg(IMAGE_STEREO)

        Logger.i("ota applyImg result:$applyImgResult")

        return applyImgResult?.let { it == APPLY_IMG_SUCCESS } ?: false
    }

    /**
     * Asks the device where to resume and stores the device's new code with the file's MD5 under
     * the device address. The stored code is sent only when the stored MD5 matches the current
     * file, so a different file always starts with an all-zero code.
     */
    private suspend fun checkBreakPoint(): Int? {

        val manager = ElekidManager

        val deviceAddress = otaDevice?.getAddress() ?: ""

        val firmware = manager.getOTAFirmware(deviceAddress)

        val md5 = obtainMd5()

        Logger.i("ota checkBreakPoint resume  md5:${md5}   resume.md5:${firmware?.fileMD5}")

        val randomCode = if (firmware != null && firmware.fileMD5 == md5) {
            firmware.codesBytes
        } else {
            null
        }

        Logger.i("ota checkBreakPoint resume:$firmware md5:$md5 codes:${randomCode?.contentToHexString()}")

        val result = sendBreakPointCheckReq(randomCode)

        Logger.i("ota checkBreakPoint :$result,index:${result?.result}")

        // Stored before the offset is used, so the next attempt can resume even if this one fails
        // later.
        result?.let { manager.updateOTAFirmware(deviceAddress, md5, result.random) }

        return result?.result

    }

    override fun setOTADevice(device: OTADevice) {
        otaDevice = device
    }

    private fun updateProgress(action: Int) {
        progress = action
    }

    override fun getSendProcess(): Int {
        return progress
    }

    /**
     * Fails when the file is missing or the device reply byte 1 differs from OTA_SUCCESS.
     */
    private suspend fun checkOTAConfig(): Boolean {

        val otaConfig = obtainOtaConfig()


        if (otaConfig == null) {

            Logger.i("ota checkOTAConfig otaConfig is null")

            return false

        }

        val sendOtaConfigResult = sendOtaConfig(otaConfig)

        Logger.i("ota checkOTAConfig sendOtaConfigResult:$sendOtaConfigResult")

        return sendOtaConfigResult?.let { it == OTA_SUCCESS } ?: false

    }

    /**
     * Sends a 13-byte request of command, marker, file size and file CRC; if the file is missing
     * those bytes stay zero. The reply must start with RESPONSE_CURRENT_VERSION and the marker,
     * byte 5 gives the image type, and only TYPE_CONNECT_STEREO yields a version parsed from byte
     * 6 on; any other type ends in null.
     */
    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(plusMarker(GET_CURRENT_VERSION))

        val crc32 = obtainFileCrc32()

        if (crc32 != null) {

            crc32.first.toByteArray()?.let { buffer.put(it) }

        }

        if (crc32 != null) {
            crc32.second.toByteArray()?.let { buffer.put(it) }
        }

        val data: ByteArray? = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, buffer.array())

        if (data != null && data.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) {
            // success
            val imgType = data.getIntOrNull(INDEX_TYPE)
            if (imgType != null && imgType == TYPE_CONNECT_STEREO) {
                return BaseFirmwareVersion.create(data.copyOfRange(INDEX_VERSION, data.size))
            } else if (imgType != null && imgType == TYPE_CONNECT_LEFT) {

            } else if (imgType != null && imgType == TYPE_CONNECT_RIGHT) {

            }
        }
        return null
    }

    /**
     * Returns byte 1 of the reply, which applyImg() compares with APPLY_IMG_SUCCESS.
     */
    private suspend fun applyImg(imgType: Int): Int? {
        val applyImgData = byteArrayOf(APPLY_IMG, imgType.toByte())
        val applyImg = otaDevice?.syncSend(RESPONSE_APPLY_IMG, applyImgData)

        return applyImg?.getIntOrNull(1)

    }

    /**
     * Returns five bytes: key followed by the four DEFAULT_MARKER bytes.
     */
    private fun plusMarker(key: Byte): ByteArray {
        val result = ByteArray(DEFAULT_MARKER_SIZE + 1)
        for (index in 0 until (result.size)) {
            result[index] = if (index == 0) key else DEFAULT_MARKER[index - 1]
        }
        return result
    }

    /**
     * Hashes the file as read with getFileData(null), giving 32 uppercase hex digits; a missing
     * file hashes an empty array.
     */
    private fun obtainMd5(): String {
        val fileData = OTAFileHelper.getFileData(null)
        val byte = fileData ?: ByteArray(0)
        val digest = MessageDigest.getInstance("MD5")
        return digest.digest(byte).joinToString(separator = "") {
            String.format("%02X", it)
        }
    }

    /**
     * Builds a 45-byte frame: command, marker, 32 code bytes padded with zeros,
     * BREAK_POINT_MARKER, then a CRC32 at bytes 41 to 44.
     */
    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        Logger.i("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")

        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)

        buffer.put(RESUME_OTA).put(DEFAULT_MARKER)


        for (i in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            val element = randomCodes?.getOrNull(i) ?: 0
            buffer.put(element)
        }

        buffer.put(BREAK_POINT_MARKER)

        buffer.rewind()
        // Moves to byte 5 so the next read covers the 32 code bytes and the 4-byte break-point
        // marker, which are the bytes the CRC protects.
        buffer.position(DEFAULT_MARKER_SIZE + 1)

        val crcBytes = ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)

        buffer.get(crcBytes)

        // The read left the position at 41, so the CRC lands right after the marker.
        buffer.put(Utils.obtainCrc32(crcBytes).toByteArray())

        buffer.rewind()

        val otaDevice = otaDevice ?: return null

        val response =
            otaDevice.syncSend(RESPONSE_RESUME_OTA, buffer.array())

        if (response != null) {


            Logger.i("resume esponse:${response.contentToHexString()}")

            // Reply bytes 1 to 4 give the resume offset and bytes 5 to 36 the 32-byte code to
            // store for the next attempt.
            return ResumeOtaResult(
                response.toInt(1, DEFAULT_MARKER_SIZE),
                response.copyOfRange(5, BREAK_POINT_SIZE - 8)
            )
        }

        return null

    }

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        val fileInfo = obtainFileCrc32()

        if (fileInfo == null) {

            Logger.i("checkFileInfo fileInfo is null")

            return null

        }

        val size = fileInfo.first
        val crc32 = fileInfo.second

        val result = sendFileInfo(size, crc32)

        Logger.i("checkFileInfo sendFileInfoResult:$result")

        return result
    }

    /**
     * Uses getFileData(BLE_SINGLE_PACKE_MAC_BYTES), the same call createFileNewProfile uses, so
     * the size and CRC sent describe the bytes that get streamed.
     */
    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val fileData = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val crc32 = Utils.obtainCrc32(fileData)
        return Pair(fileData.size.toLong(), crc32)
    }

    /**
     * The 13-byte buffer must hold the command, marker, size and CRC, or put throws
     * BufferOverflowException.
     */
    private suspend fun sendFileInfo(size: Long, crc: Long): SendFileInfoResult? {

        Logger.i("sendFileInfo sendFileInfo $size $crc")

        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(SEND_FILE_INFO).put(DEFAULT_MARKER)
        buffer.put(size.toByteArray()).put(crc.toByteArray())
        buffer.rewind()

        val response: ByteArray? = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array())

        if (response != null && response.startWith(plusMarker(RESPONSE_FILE_INFO))) {//success
            // Reads three values from reply offsets 5, 7 and 9; startOTASend later uses the mtu
            // value.
            return SendFileInfoResult(response.toInt(5), response.toInt(7), response.toInt(9))
        }

        return null

    }

    /**
     * Builds a 92-byte block whose first 88 bytes are covered by a CRC32 stored low byte first at
     * bytes 88 to 91.
     */
    private fun obtainOtaConfig(): ByteArray? {

        val fileData = OTAFileHelper.getFileData(null) ?: return null

        val dataSize = fileData.size

        val result = ByteArray(CONFIG_LENGTH)

        // Points four bytes before the end of the file; a file shorter than four bytes makes the
        // reads below throw.
        val indexMax = dataSize - DEFAULT_MARKER_SIZE

        Logger.i("obtainOtaConfig dataSize:$dataSize ${indexMax}")

        result[0] = 0x58                                // size of the CRC-covered part
        result[1] = 0
        result[2] = 0
        result[3] = 0
        result[4] = fileData[indexMax]
        result[5] = fileData[indexMax + 1]
        result[6] = fileData[indexMax + 2]
        result[8] = 0

        val crc = Utils.obtainCrc32(result, 0, 88)

        result[88] = crc.toByte()
        result[89] = (crc shr MASK_1).toByte()
        result[90] = (crc shr MASK_2).toByte()
        result[91] = (crc shr MASK_3).toByte()
        return result
    }

    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        Logger.i("sendOtaConfig  ${data.contentToHexString()}")

        val buffer = ByteBuffer.allocate(data.size + 1)
        buffer.put(SEND_OTA_CONFIG).put(data)
        buffer.rewind()


        val response: ByteArray? = otaDevice?.syncSend(RESPONSE_OTA_CONFIG, buffer.array())

        return response?.getIntOrNull(1)
    }

    /**
     * Uses the whole image as one packet when it fits in mtu - 1 bytes, else mtu - 1 capped at
     * 660; one byte per packet is left for the command byte. With mtu 200 a large image gets
     * 199-byte packets.
     */
    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        return if (imageSize != 0 && imageSize < mtu - 1) {
            imageSize
        } else {
            if (mtu - 1 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
                BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            } else {
                mtu - 1
            }
        }
    }

    /**
     * An mtu outside 1 to 660 falls back to 661, which the caller turns into 660-byte packets.
     */
    private fun getMtu(mtu: Int): Int {
        var currentMtu = mtu

        if (currentMtu !in 1..BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
            currentMtu = DEFAULT_MTU_SPP
        }
        return currentMtu
    }

    companion object {

        private const val IMAGE_STEREO = 0                                  // 立体声

        private const val OTA_SUCCESS = 1

        /**
         * These four bytes open every CRC message after the command byte.
         */
        private const val OTA_MESSAGE_MARKER_0: Byte = 0x42                 // OTA

        private const val OTA_MESSAGE_MARKER_1: Byte = 0x45                 // OTA

        private const val OTA_MESSAGE_MARKER_2: Byte = 0x53                 // OTA

        private const val OTA_MESSAGE_MARKER_3: Byte = 0x54                 // OTA

        private const val DEFAULT_MTU_SPP = 661
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256            // 处理升级包时用
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660   // 处理ota包发送时用
        private const val TYPE_CONNECT_STEREO = 0x00
        private const val TYPE_CONNECT_LEFT = 0x01
        private const val TYPE_CONNECT_RIGHT = 0x02
        /**
         * Smallest group size in bytes, so a small image is not split into many tiny groups.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 0x1000

        /**
         * Follows the command byte in most requests and replies; replies are matched against
         * command plus marker.
         */
        private val DEFAULT_MARKER = byteArrayOf(0x42, 0x45, 0x53, 0x54)
        private const val DEFAULT_MARKER_SIZE = 0x04

        const val GET_CURRENT_VERSION: Byte = 0x8E.toByte()
        const val RESPONSE_CURRENT_VERSION: Byte = 0x8F.toByte()
        /**
         * Byte offsets in the version reply: image type at 5, version data from 6.
         */
        private const val INDEX_TYPE = 0x05
        private const val INDEX_VERSION = 0x06

        const val APPLY_IMG: Byte = 0x90.toByte()
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()
        private const val APPLY_IMG_SUCCESS = 0x01

        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()

        const val RESUME_OTA: Byte = 0x8C.toByte()
        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()
        /**
         * 13 bytes: command, four marker bytes, then eight bytes for size and CRC.
         */
        private const val FILE_INFO_SIZE = 0x0D
        /**
         * 88 CRC-covered bytes plus four CRC bytes.
         */
        private const val CONFIG_LENGTH = 0x5C
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 0x20
        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)
        /**
         * 45 bytes: 1 command, 4 marker, 32 code, 4 break-point marker, 4 CRC.
         */
        private const val BREAK_POINT_SIZE = 0x2D

        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()

        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()

        /**
         * Data packets and CRC messages use separate command bytes, and syncSendOta picks the
         * expected reply by the packet's first byte.
         */
        const val SEND_OTA_LINE: Byte = 0x85.toByte()
        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()

        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()

        private const val PROGRESS_SIZE = 100

        /**
         * Shift amounts for taking bytes 1 to 3 of a CRC32 when writing it low byte first.
         */
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24

        private const val CRC32_UNIT = 256
    }
}
