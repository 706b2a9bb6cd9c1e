/*
 * Runs a firmware update over a serial link as a fixed chain of request/reply exchanges with an
 * OTADevice: it queries the version, activates the image, negotiates a resume point, sends the
 * file size and CRC, sends a config block, then streams the image. process() runs these steps in
 * order and stops at the first failure, so each exchange assumes the earlier ones succeeded on the
 * device. Image bytes come from OTAFileHelper. createFileNewProfile cuts them into blocks of
 * packets, each block ending with a CRC32 message, and startOTASend resumes from the block that
 * holds the device's resume offset. setOTADevice must be called before process; without a device
 * every exchange yields null and the update fails at the first step.
 */
package com.taltato.crobat.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.crobat.core.protocol.entity.BaseFirmwareVersion
import com.taltato.database.entity.OTAFirmware
import com.taltato.log.NTLog
import com.taltato.ota.OTAFileHelper
import com.taltato.ota.device.OTADevice
import com.taltato.ota.entity.OTAProcess
import com.taltato.ota.entity.ResumeOtaResult
import com.taltato.ota.entity.SendFileInfoResult
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.UUID

class CrobatOTAProcess : OTAProcess() {
    companion object {
        /**
         * Lower bound on the block size from calculateBLEOnePercentBytes, so no block is ever
         * smaller than 4096 bytes.
         */
        private const val ONE_PERCENT_BYTES_SIZE = 4096
        /**
         * Upper limit on payload bytes per line packet, so a packet plus its command byte is at
         * most 661 bytes, the same as DEFAULT_MTU_SPP.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660

        /**
         * Values of the type byte in the version reply; only the stereo value leads to a parsed
         * version.
         */
        private const val TYPE_CONNECT_STEREO = 0
        private const val TYPE_CONNECT_LEFT = 1
        private const val TYPE_CONNECT_RIGHT = 2

        private const val MASK_3 = 0x18
        private const val MASK_2 = 0x10
        private const val MASK_1 = 0x8
        /**
         * Offsets into the version reply after its 5-byte command-plus-marker prefix: byte 5 holds
         * the type and the version data starts at byte 6.
         */
        private const val INDEX_VERSION = 6
        private const val INDEX_TYPE = 5

        private const val PROGRESS_SIZE = 100
        private const val DEFAULT_MTU_SPP = 661
        /**
         * Commands come in pairs: the request byte is written first in the payload, and the
         * matching RESPONSE_ value is passed to syncSend alongside it.
         */
        const val SEND_OTA_CONFIG: Byte = -0x7a
        const val RESPONSE_OTA_CONFIG: Byte = -0x79
        const val RESUME_OTA: Byte = -0x74
        const val RESPONSE_RESUME_OTA: Byte = -0x73
        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32
        /**
         * 45 = 1 command byte + 4 marker bytes + 32 random-code bytes + 4 BREAK_POINT_MARKER bytes
         * + 4 CRC bytes.
         */
        private const val BREAK_POINT_SIZE = 45
        /**
         * 88 config bytes followed by a 4-byte CRC32 of those bytes.
         */
        private const val CONFIG_LENGTH = 92
        /**
         * Sized for a command byte, the 4-byte marker and two 4-byte fields: 1 + 4 + 4 + 4 = 13.
         */
        private const val FILE_INFO_SIZE = 13
        const val GET_CURRENT_VERSION: Byte = -0x72
        const val RESPONSE_CURRENT_VERSION: Byte = -0x71
        private const val CRC32_UNIT = 0x100

        private const val APPLY_IMG_SUCCESS = 1
        const val APPLY_IMG: Byte = -0x70
        const val RESPONSE_APPLY_IMG: Byte = -0x6f

        const val OVERWRITING_CONFIRM: Byte = -0x6e
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = -0x6d

        /**
         * Byte 1 of a reply must equal this for a CRC message packet or the finish command to
         * count as successful.
         */
        private const val OTA_SUCCESS = 1
        const val SEND_OTA_LINE: Byte = -0x7b
        const val RESPONSE_OTA_LINE: Byte = -0x75
        const val SEND_OTA_FINISH: Byte = -0x78
        const val RESPONSE_OTA_FINISH: Byte = -0x7c

        const val SEND_FILE_INFO: Byte = -0x80
        const val RESPONSE_FILE_INFO: Byte = -0x7f

        /**
         * Also used as the rounding unit when calculateBLEOnePercentBytes sizes blocks.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256
        private const val IMAGE_STEREO = 0

        const val SEND_OTA_MESSAGE: Byte = -0x7e
        const val RESPONSE_OTA_MESSAGE: Byte = -0x7d

        private const val OTA_MESSAGE_MARKER_0: Byte = 0x42
        private const val OTA_MESSAGE_MARKER_1: Byte = 0x45
        private const val OTA_MESSAGE_MARKER_2: Byte = 0x53
        private const val OTA_MESSAGE_MARKER_3: Byte = 0x54
        /**
         * Follows the command byte in most framed requests, and the version and file-info replies
         * must begin with their response byte followed by it.
         */
        private val DEFAULT_MARKER = byteArrayOf(
            OTA_MESSAGE_MARKER_0,
            OTA_MESSAGE_MARKER_1,
            OTA_MESSAGE_MARKER_2,
            OTA_MESSAGE_MARKER_3
        )
        /**
         * Written after the 32-byte code in the resume request and included in that request's CRC.
         */
        private val BREAK_POINT_MARKER = byteArrayOf(0x01, 0x02, 0x03, 0x04)
        private const val DEFAULT_MARKER_SIZE = 4
    }

    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    /**
     * While streaming, this holds the number of finished blocks rather than a true percentage. It
     * is set to PROGRESS_SIZE only after the finish command succeeds, so it matches a percentage
     * only when the image splits into 100 blocks.
     */
    private var progress = 0
    override fun getSendProcess(): Int = progress

    private fun updateProgress(progress: Int) {
        this.progress = progress
    }

    /**
     * The order matters: the resume offset from checkBreakPoint and the mtu returned by
     * checkFileInfo both feed startOTASend, and the config is sent only after the device has
     * accepted the file info.
     */
    override suspend fun process(): Boolean {
        if (!checkVersion()) {
            return false
        }
        if (!applyImg()) {
            return false
        }
        val breakPoint = checkBreakPoint() ?: return false
        val fileInfo = checkFileInfo() ?: return false
        if (!checkOTAConfig()) {
            return false
        }

        return startOTASend(fileInfo, breakPoint)
    }

    private var otaDevice: OTADevice? = null
    override fun setOTADevice(device: OTADevice) {
        this.otaDevice = device
    }

    /**
     * The device's resume offset is in bytes and becomes a block index by integer division, so a
     * resume inside a block resends that whole block. For example, with 4096-byte blocks an offset
     * of 10000 gives startCount 2, so sending restarts at byte 8192.
     */
    private suspend fun startOTASend(sendFileInfoResult: SendFileInfoResult, startOffset: Int): Boolean {
        val fileInfo = createFileNewProfile(sendFileInfoResult.mtu)
        if (fileInfo == null) {
            return false
        }
        val (onePercentSize, data) = fileInfo
        // Returning here also keeps the division below from dividing by zero.
        if (data.isEmpty() || onePercentSize == 0) {
            return false
        }
        // 开始传输的下标 (注意这里是与 上的 进度 不一样)
        val startCount = startOffset / onePercentSize

        NTLog.d("otaData start. startCount:${startCount}($startOffset/$onePercentSize)")

        val otaResult: Int? = startOta(data, startCount) {
            // 计算当前 进度是百分之多少，其实是通过下标计算
            updateProgress(it)
        }
        NTLog.d("otaResult:${otaResult}")

        // OTA 写入失败
        if (otaResult != OTA_SUCCESS) {
            // A null from startOta, caused by a failed packet or a missing device, takes this path
            // too.
            otaDevice?.onFail()
            return false
        }
        // On success, progress is forced to 100 and the device is notified before the overwrite
        // confirmation is sent. The confirmation's result is only logged, so process returns true
        // whatever it is.
        updateProgress(PROGRESS_SIZE)
        otaDevice?.onSuccess()
        otaDevice?.updateProcess()
        // 写入成功，发送升级确认
        overwritingConfirm()
        return true
    }

    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        action: (Int) -> Unit
    ): Int? {
        // Reports the starting block first so the shown progress jumps straight to the resumed
        // position.
        NTLog.e("startOta startCount:$startCount")
        action(startCount)
        // Packets go out strictly in order, and the first rejected packet aborts the whole
        // transfer with null. The caller treats null as a failure.
        for (i in startCount until data.size) {
            NTLog.d("startOta $i/${data.size}")
            for (j in 0 until data[i].size) {
                val sendOtaResult = syncSendOta(data[i][j])
                NTLog.d("sendOta $j/${data[i].size}  index:${i} $sendOtaResult")
                if (sendOtaResult == false) {
                    return null
                }
            }
            // 更新 进度
            action(i + 1)
            otaDevice?.updateProcess()
        }
        // 发送结束
        val finish = otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH)) ?: return null
        // Once every block is sent, the finish command's reply byte 1 becomes the result, and
        // startOTASend compares it with OTA_SUCCESS.
        return finish.getIntOrNull(1)
    }

    private suspend fun syncSendOta(data: ByteArray): Boolean {
        // Dispatches on the packet's first byte. A CRC message needs reply byte 1 equal to
        // OTA_SUCCESS. A line packet is accepted only when the reply is exactly one byte long. Any
        // other first byte, or an empty array, counts as failure.
        when (data.getOrNull(0)) {
            SEND_OTA_MESSAGE -> {
                val bytes = otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data) ?: return false
                return bytes.getIntOrNull(1) == OTA_SUCCESS
            }

            SEND_OTA_LINE -> {
                val bytes = otaDevice?.syncSend(RESPONSE_OTA_LINE, data) ?: return false
                return bytes.size == 1
            }

            else -> return false
        }
    }

    private suspend fun overwritingConfirm(): Int {
        val overwritingResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingResult")
        // A missing reply becomes 0.
        return overwritingResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        // The request is just the command byte followed by the 4-byte marker.
        val bytes =
            otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, plusMarker(OVERWRITING_CONFIRM)) ?: return null
        return bytes.getIntOrNull(1)
    }

    // 生成文件 数据
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        // Splits the image into blocks of onePercentSize bytes, and each block into packets.
        // Example with 10000 image bytes and the default mtu: packets are 660 bytes, blocks are
        // 4096 bytes, and there are (10000+4095)/4096 = 3 blocks.
        val fileData = OTAFileHelper.getFileData(BLE_SINGLE_PACKE_MAC_BYTES) ?: return null
        val imageSize = fileData.size
        // 一包数据 大小
        val singlePacketLen = calculateBLESinglePacketLen(imageSize, getMtu(mMtu))
        // 预计 包总数
        val allBagCount = (imageSize + singlePacketLen - 1) / singlePacketLen

        // 每固定大小 一部分，例如每 1% 切换一块
        val onePercentSize = calculateBLEOnePercentBytes(imageSize)
        // 预计 部分总数
        val fixByteSize = (imageSize + onePercentSize - 1) / onePercentSize

        // Holds one list per block. Each list contains the block's line packets followed by one
        // CRC message.
        val result = mutableListOf<List<ByteArray>>()
        NTLog.d("new profile: $imageSize $allBagCount $onePercentSize $fixByteSize")

        // 起始坐标
        var startIndex = 0
        var i = 0
        // Continuing the example: blocks 0 and 1 hold 4096 bytes each, split into 7 packets with
        // the last one 136 bytes. Block 2 holds the remaining 1808 bytes in 3 packets, the last
        // one 488 bytes.
        while (i < fixByteSize) {
            if (singlePacketLen == 0) {
                NTLog.e(">>")
            }
            // 此时 一固定块中，有几个包
            var fixPacketCount: Int
            // 一个 固定块的 大小
            val oneFixSize: Int
            // 如果 是最后一个块
            if (fixByteSize - 1 == i) {
                // 剩余的 所有内容 应该包含 最后一部分已经 表尾
                oneFixSize = imageSize - startIndex
                // 计算 块中总数
                fixPacketCount = (oneFixSize + singlePacketLen - 1) / singlePacketLen
            } else {
                // 计算 块中总数
                fixPacketCount = (onePercentSize + singlePacketLen - 1) / singlePacketLen
                // 块大小为 固定大小
                oneFixSize = onePercentSize
            }

            // 新一块创建
            val list = mutableListOf<ByteArray>()
            // The block list is added to the result before it is filled. Because it is the same
            // mutable list, packets added later still appear in the result.
            result.add(list)
            // 截取起始坐标 到 结束坐标已经 总大小
            var fixStartIndex = startIndex
            var j = 0
            // 遍历 一块
            while (j < fixPacketCount) {
                // 此时 一个包中，它的大小是通过截取大小与 每包大小做计算
                val oneSize: Int
                // Only the final packet of a block can be shorter: it takes the remainder when the
                // block size is not a multiple of the packet length.
                if (j == fixPacketCount - 1 && (oneFixSize % singlePacketLen != 0)) {
                    // 如果 原数据 无法除尽每包大小，兜底大小 使用原数据余数
                    oneSize = oneFixSize % singlePacketLen
                } else {
                    // 每包大小
                    oneSize = singlePacketLen
                }
                // 创建 新包
                val newBag = ByteArray(oneSize + 1)
                // 数据类型
                newBag[0] = SEND_OTA_LINE
                // 提取原包数据
                fileData.copyInto(newBag, 1, fixStartIndex, fixStartIndex + oneSize)
                // 添加入 新块中
                list.add(newBag)
                // 块前进 一包大小
                fixStartIndex += oneSize
                j++
            }
            // 块末添加 表尾
            list.add(obtainOTAMessage(Utils.obtainCrc32(fileData, startIndex, oneFixSize)))
            // 原点坐标 前进一块大小
            startIndex += oneFixSize
            // The trailer's CRC was taken over the block's raw image bytes starting at startIndex,
            // without the command bytes, so startIndex may only advance afterwards.
            i++
        }

        // The block size is returned with the blocks so that startOTASend can turn the device's
        // byte offset into a block index.
        return (onePercentSize) to result
    }

    private fun obtainOTAMessage(crc32: Long): ByteArray {
        // Builds 9 bytes: command, marker, then the CRC low byte first. For example, CRC
        // 0x11223344 is sent as 44 33 22 11.
        return byteArrayOf(
            SEND_OTA_MESSAGE,
            OTA_MESSAGE_MARKER_0,
            OTA_MESSAGE_MARKER_1,
            OTA_MESSAGE_MARKER_2,
            OTA_MESSAGE_MARKER_3,
            crc32.toByte(),
            (crc32 shr 8).toByte(),
            (crc32 shr 16).toByte(),
            (crc32 shr 24).toByte(),
        )
    }

    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        // Takes a hundredth of the image, rounds it up to a multiple of 256, then raises it to at
        // least 4096. For example, 1,000,000 bytes gives 10000, then 10000 % 256 = 16 adds 240 to
        // reach 10240, and the image splits into 98 blocks.
        var result = imageSize / PROGRESS_SIZE
        if (imageSize < BLE_SINGLE_PACKE_MAC_BYTES) {
            result = imageSize
        } else {
            val mod = if (result < BLE_SINGLE_PACKE_MAC_BYTES) {
                BLE_SINGLE_PACKE_MAC_BYTES - result
            } else {
                BLE_SINGLE_PACKE_MAC_BYTES - result % BLE_SINGLE_PACKE_MAC_BYTES
            }

            if (mod != 0) {
                result += mod
            }
        }
        // Small images end up as a single block, because any image up to 4096 bytes fits into one
        // block of this size.
        if (result < ONE_PERCENT_BYTES_SIZE) {
            result = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d("imageSize = ${imageSize} onePercentBytes = $result crc total Count ${(imageSize + result - 1) / result}")
        return result
    }

    private suspend fun checkVersion(): Boolean {
        val result = getCurrentVersion()
        NTLog.d("version:$result")
        // Only whether a version could be parsed matters here; its contents are not compared with
        // anything.
        return result != null
    }

    private suspend fun applyImg(): Boolean {
        // Requests activation of the stereo image; only a reply byte 1 equal to APPLY_IMG_SUCCESS
        // lets the update continue.
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        // 激活 成功，执行下一步
        return result == APPLY_IMG_SUCCESS
    }

    private suspend fun checkBreakPoint(): Int? {
        // Without a device, an empty address is used for the stored-record lookup and update.
        val address = otaDevice?.address ?: ""
        // 首先获取 上次 升级进度
        val resume: OTAFirmware? = CrobatManager.getOTAFirmware(address)

        // 获取文件MD5
        val md5 = obtainMd5()
        NTLog.d("resume  md5:${md5}   resume.md5:${resume?.fileMD5}")
        // 文件md5 与 保存的md5 不同时，则不获取 断点
        val codes = if (resume?.fileMD5 == md5) resume.codesBytes else null
        // 然后 进行 断点校验
        NTLog.d("resume:${resume?.let { it } } md5:${md5} codes:${codes?.contentToHexString()}")
        val resumeOtaResult = sendBreakPointCheckReq(codes)
        NTLog.d("resumeOtaResult:$resumeOtaResult,index:${resumeOtaResult?.result}")
        // 后续有可能会用到 随机码，需要临时保存下来
        resumeOtaResult?.let {
            // 把 随机码 保存
            CrobatManager.updateOTAFirmware(
                otaDevice?.address ?: "", md5, it.random
            )
        }
        // Returns the device's resume offset in bytes, or null when there was no reply.
        return resumeOtaResult?.result
    }

    private suspend fun checkOTAConfig(): Boolean {
        // 生成 配置文件数据
        val otaConfig = obtainOtaConfig()
        if (otaConfig == null) {
            NTLog.e("otaConfig is null")
            return false
        }
        // 发送 配置文件
        val sendOtaConfigResult = sendOtaConfig(otaConfig)
        NTLog.d("sendOtaConfigResult:$sendOtaConfigResult")
        return sendOtaConfigResult == APPLY_IMG_SUCCESS
    }

    private suspend fun checkFileInfo(): SendFileInfoResult? {
        // 生成文件信息
        val fileBuffer = obtainFileCrc32()
        if (fileBuffer == null) {
            NTLog.e("fileInfo is null")
            return null
        }
        // 发送 文件信息
        val sendFileInfoResult = sendFileInfo(fileBuffer.first, fileBuffer.second)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        // 声明 数据
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        buffer.put(plusMarker(GET_CURRENT_VERSION))

        // 生成文件 的 crc32
        val obtainFileCrc32 = obtainFileCrc32()
        obtainFileCrc32?.first?.toByteArray()?.let { buffer.put(it) }
        obtainFileCrc32?.second?.toByteArray()?.let { buffer.put(it) }

        // 发送 至 RESPONSE_CURRENT_VERSION
        val syncResult = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, buffer.array()) ?: return null

        // The reply must begin with the response byte followed by the marker, or no version is
        // produced.
        if (!syncResult.startWith(plusMarker(RESPONSE_CURRENT_VERSION))) return null

        // 此时 获取 type
        val type = syncResult.getIntOrNull(INDEX_TYPE)
        // Only the stereo type is parsed, using the bytes from INDEX_VERSION to the end; the left
        // and right types are logged and rejected.
        if (type == TYPE_CONNECT_STEREO) {
            return BaseFirmwareVersion.create(syncResult.copyOfRange(INDEX_VERSION, syncResult.size))
        } else if (type == TYPE_CONNECT_LEFT) {
            NTLog.e("Not Support TYPE_CONNECT_LEFT")
        } else if (type == TYPE_CONNECT_RIGHT) {
            NTLog.e("Not Support TYPE_CONNECT_RIGHT")
        }
        return null
    }

    private suspend fun applyImg(imgType: Int): Int? {
        // 0x90 x
        // 首先须向设备发送激活指令，参数为类型STEREO，0x90 00

        // 发送 至 RESPONSE_APPLY_IMG 并返回 数组
        // 根据写数据时的返回值来判定激活是否成功（1字节返回值）
        val bytes = otaDevice?.syncSend(RESPONSE_APPLY_IMG, byteArrayOf(
            APPLY_IMG,
            imgType.toByte()
        )) ?: return null
        return bytes.getIntOrNull(1)
    }

    /**
     * 插入 marker
     */
    private fun plusMarker(key: Byte): ByteArray {
        // Produces 5 bytes: the key followed by the 4 DEFAULT_MARKER bytes.
        val array = ByteArray(DEFAULT_MARKER_SIZE + 1)
        for (i in array.indices) {
            if (i == 0) {
                array[i] = key
            } else {
                array[i] = DEFAULT_MARKER[i - 1]
            }
        }
        return array
    }

    /**
     * 文件的 md5
     */
    private fun obtainMd5() = with(OTAFileHelper.getFileData(null) ?: ByteArray(0)) {
        // Hashes the whole file to 32 uppercase hex characters; when no file data is available, an
        // empty array is hashed instead.
        val md = MessageDigest.getInstance("MD5")
        md.digest(this)
            .joinToString("") { "%02X".format(it) }
    }

    /**
     * 随机码校验
     * RESUME < uint32 + byte[32] + uint8[4] + ← uint8 + uint32 + byte[32]
     */
    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")
        // Layout: bytes 0-4 hold the command and marker, bytes 5-36 the random code, bytes 37-40
        // BREAK_POINT_MARKER, and bytes 41-44 a CRC32 over bytes 5-40.
        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
        // -116                      : RESUME_OTA
        buffer.put(RESUME_OTA).put(DEFAULT_MARKER)
        // 此时 是 后续 uint32 is_resuem_code, byte resume_code[32]
        // 一个用于校验的 随机码，来自设备
        for (i in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
            // 处理是否是 null
            val b: Byte = (randomCodes?.getOrNull(i) ?: 0.toByte())
            buffer.put(b)
        }
        // 01 02 03 04
        buffer.put(BREAK_POINT_MARKER)
        // The buffer is rewound and moved to position 5 to read back the 36 bytes just written.
        // Reading leaves the position at 41, so the CRC put lands exactly in the last 4 bytes.
        buffer.rewind()
        // buffer 拿出 从5 开始的位置
        buffer.position(DEFAULT_MARKER_SIZE + 1)

        // marker 和 随机码 数组
        val temp = ByteArray(BREAK_POINT_MARKER.size + BREAK_POINT_RANDOM_CODE_SIZE)
        buffer.get(temp)

        // uint8[4] crc
        buffer.put(Utils.obtainCrc32(temp).toByteArray())
        buffer.rewind()

        val result = otaDevice?.syncSend(RESPONSE_RESUME_OTA, buffer.array()) ?: return null
        NTLog.d("resume   response:${result.contentToHexString()}")
        // int 类型, 随机码 byte 类型 32位
        return ResumeOtaResult(result.toInt(1, 4), result.copyOfRange(5, 5 + BREAK_POINT_RANDOM_CODE_SIZE))
    }

    /**
     * 发送 代码信息 包含 CRC32 校验
     */
    private suspend fun sendFileInfo(size: Long, crc: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc")
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
        // SEND_FILE_INFO                    : -128
        buffer.put(SEND_FILE_INFO).put(DEFAULT_MARKER)
        // uint32_t size + uint32_t crc
        buffer.put(size.toByteArray()).put(crc.toByteArray())
        buffer.rewind()
        val result = otaDevice?.syncSend(RESPONSE_FILE_INFO,buffer.array()) ?: return null
        // The reply must start with the response byte and the marker. The three values at offsets
        // 5, 7 and 9 fill SendFileInfoResult, whose mtu later sizes the packets.
        return if (result.startWith(plusMarker(RESPONSE_FILE_INFO))) SendFileInfoResult(
            result.toInt(5),
            result.toInt(7),
            result.toInt(9)
        ) else null
    }

    private fun obtainFileCrc32(): Pair<Long, Long>? {
        // Supplies the byte count and CRC32 that both the version request and the file-info
        // request carry.
        val fileData = (OTAFileHelper.getFileData(CRC32_UNIT)) ?: return null
        val crc32 = Utils.obtainCrc32(fileData)
        return fileData.size.toLong() to crc32
    }

    private fun obtainOtaConfig(): ByteArray? {
        // Builds the 92-byte config: the first bytes are fixed, bytes 4-6 are copied from the last
        // four bytes of the file, and the rest stay zero until the CRC. For example, for a
        // 1000-byte file, file bytes 996, 997 and 998 are copied.
        val fileData = OTAFileHelper.getFileData(null) ?: return null
        val dataSize = fileData.size
        val config = ByteArray(CONFIG_LENGTH)
        val tailSize = 4
        val size = dataSize - tailSize
        NTLog.d("obtainOtaConfig dataSize:$dataSize $size")
        config[0] = 0x58
        config[1] = 0x00
        config[2] = 0x00
        config[3] = 0x00
        config[4] = fileData[size]
        config[5] = fileData[size + 1]
        config[6] = fileData[size + 2]
        config[8] = 0x00

        // The CRC32 of bytes 0-87 is stored low byte first in bytes 88-91.
        Utils.obtainCrc32(config, 0, 88).let {
            config[88] = it.toByte()
            config[89] = (it shr 8).toByte()
            config[90] = (it shr 16).toByte()
            config[91] = (it shr 24).toByte()
        }

        return config
    }

    /**
     * SEND_OTA_CONFIG > resp.u8, u32 ← u8 + TysSPPOTAConfig_t
     */
    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")
        // Only the command byte is put in front of the config, with no marker, giving 93 bytes;
        // byte 1 of the reply is the result.
        val buffer = ByteBuffer.allocate(data.size + 1)
        buffer.put(SEND_OTA_CONFIG).put(data)
        buffer.rewind()
        val result = otaDevice?.syncSend(RESPONSE_OTA_CONFIG,buffer.array()) ?: return null
        return result.getIntOrNull(1)
    }

    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // Leaves one byte of the mtu for the command and caps the payload at 660. For example, mtu
        // 661 gives 660 and mtu 200 gives 199. An image smaller than mtu - 1 bytes is sent as one
        // packet of its own size.
        if (imageSize == 0 || imageSize >= mtu - 1) {
            return if (mtu - 1 > BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) {
                BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO
            } else {
                mtu - 1
            }
        }
        return imageSize
    }

    private fun getMtu(mtu: Int): Int {
        // Values below 1 or at least 661 fall back to 661, so a packet payload never exceeds 660
        // bytes.
        return if (mtu < 1 || mtu >= 661) DEFAULT_MTU_SPP else mtu
    }
}
