/*
 * Runs a firmware update over a device link. process calls ten request/response steps in a fixed
 * order, stops at the first step that fails, and then streams the image while recording progress.
 * Each step builds a frame of one opcode byte, a four-byte little-endian length and its content,
 * and hands it to the OTADevice set through setOTADevice, usually through syncSend together with
 * the matching response opcode. The resume step sends a random code stored per device address and
 * file MD5 and gets back the offset to restart from, while the file-info step supplies the mtu;
 * startOTASend uses both. The image is cut into 32 KB blocks of line packets, each block ends with
 * a CRC32 message that may be retried, and the shared progress field climbs from 0 to 100.
 */
package com.taltato.ear.flaffy.core.protocol.device

import com.taltato.base.util.Utils
import com.taltato.base.util.ext.contentToHexString
import com.taltato.base.util.ext.getIntOrNull
import com.taltato.base.util.ext.startWith
import com.taltato.base.util.ext.toByteArray
import com.taltato.base.util.ext.toInt
import com.taltato.ear.flaffy.core.protocol.entity.BaseFirmwareVersion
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

/**
 * Overrides getSppUUID, getSendProcess and setOTADevice from OTAProcess; process is the entry
 * point that runs the update.
 */
class FlaffyOTAProcess : OTAProcess() {

    /**
     * Command bytes come in request/response pairs, and the response opcode is passed to syncSend
     * alongside each request. The fixed byte arrays below are four-byte little-endian length
     * fields or four-byte markers placed after the opcode.
     */
    companion object {

        // 文件传输指令
        const val SEND_OTA_MESSAGE: Byte = 0x82.toByte()
        const val SEND_OTA_LINE: Byte = 0x85.toByte() // 底层分包发送 封装成SEND_OTA_LINE
        const val SEND_OTA_FINISH: Byte = 0x88.toByte()
        const val SEND_FILE_INFO: Byte = 0x80.toByte()
        const val SEND_OTA_CONFIG: Byte = 0x86.toByte()

        // 响应命令
        const val RESPONSE_OTA_MESSAGE: Byte = 0x83.toByte()
        const val RESPONSE_OTA_LINE: Byte = 0x8B.toByte()
        const val RESPONSE_OTA_FINISH: Byte = 0x84.toByte()
        const val RESPONSE_FILE_INFO: Byte = 0x81.toByte()
        const val RESPONSE_OTA_CONFIG: Byte = 0x87.toByte()

        // 获取OTA协议版本指令
        const val GET_PROTOCOL_VERSION: Byte = 0x99.toByte()
        // 响应OTA协议版本指令
        const val RESPONSE_PROTOCOL_VERSION: Byte = 0x9A.toByte()
        // 添加OTA参与者
        const val SET_OTA_USER: Byte = 0x97.toByte()
        // 响应添加OTA参与者指令
        const val RESPONSE_OTA_USER: Byte = 0x98.toByte()
        // 设置升级类型
        const val SET_UPGRADE_TYPE: Byte = 0x9D.toByte()
        // 响应设置升级类型指令
        const val RESPONSE_UPGRADE_TYPE: Byte = 0x9E.toByte()
        // 获取随机 ID
        const val GET_RANDOM_ID: Byte = 0x9B.toByte()
        // 响应获取随机 ID 指令
        const val RESPONSE_RANDOM_ID: Byte = 0x9C.toByte()
        // 查询当前固件版本
        const val GET_CURRENT_VERSION: Byte = 0x8E.toByte()
        // 响应查询当前固件版本
        const val RESPONSE_CURRENT_VERSION: Byte = 0x8F.toByte()
        // 发送应用镜像指令
        const val APPLY_IMG: Byte = 0x90.toByte()
        // 响应应用镜像指令
        const val RESPONSE_APPLY_IMG: Byte = 0x91.toByte()
        // 发送确定覆盖指令
        const val OVERWRITING_CONFIRM: Byte = 0x92.toByte()
        // 响应确定覆盖指令
        const val RESPONSE_OVERWRITING_CONFIRM: Byte = 0x93.toByte()

        /**
         * Resume request: it carries 32 stored random bytes and gets back the resume offset and a
         * new random code.
         */
        const val RESUME_OTA: Byte = 0x8C.toByte()

        const val RESPONSE_RESUME_OTA: Byte = 0x8D.toByte()

        /**
         * Fallback mtu that getMtu returns when the negotiated value is below 1 or is at least
         * this size.
         */
        private const val DEFAULT_MTU_SPP = 661

        /**
         * Wait after commands sent with send, which read no reply, before the next step runs.
         */
        private const val DELAY_COMMAND_TIME = 500L

        // ======================= 处理上传进度相关 =======================
        private const val CRC32_UNIT = 256

        private const val PROGRESS_SIZE = 100

        // ======================= 处理设置 user 相关 =======================
        private const val SET_USER_SIZE = 6

        private const val IMAGE_STEREO = 0

        // 0：双耳连接
        private const val TYPE_CONNECT_STEREO = 0

        // 1：左耳连接
        private const val TYPE_CONNECT_LEFT = 1

        // 2：右耳连接
        private const val TYPE_CONNECT_RIGHT = 2

        // ======================= 处理版本检查相关 =======================

        private const val RESPONSE_INDEX = 5

        /**
         * Offset of the connection type in the current-version reply; the version bytes start
         * right after it, at INDEX_VERSION, and run to the end.
         */
        private const val INDEX_TYPE = 9

        private const val INDEX_VERSION = 10

        private const val LEFT_8 = 8

        private const val LEFT_16 = 16

        private const val LEFT_24 = 24

        private const val LEFT_FF = 0xFF

        private const val CURRENT_VERSION_SIZE = 9

        // ======================= 处理断点相关 =======================
        private const val BREAK_POINT_LENGTH: Byte = 0x2C.toByte()

        /**
         * 1 opcode + 4 length + 4 marker + 32 random code + 4 trailer + 4 CRC32 = 49 bytes.
         */
        private const val BREAK_POINT_SIZE = 49

        private const val BREAK_POINT_RANDOM_CODE_SIZE = 32

        private val BREAK_POINT_MARKER = byteArrayOf(0x01.toByte(), 0x02.toByte(), 0x03.toByte(), 0x04.toByte())

        private val BREAK_POINT_TRAILER = byteArrayOf(
            0x1.toByte(),
            0x2.toByte(),
            0x3.toByte(),
            0x4.toByte()
        )

        private val GET_PROTOCOL_DATA = byteArrayOf(
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x01.toByte()
        )

        private const val PROTOCOL_VERSION_SIZE = 9

        private val PROTOCOL_VERSION_LENGTH = byteArrayOf(0x04.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())

        private val UPGRADE_TYPE_LENGTH = byteArrayOf(0x01.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())

        private const val GET_RANDOM_SIZE = 5

        private val RANDOM_LENGTH = byteArrayOf(0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())

        private val CURRENT_VERSION_REQUEST_LENGTH = byteArrayOf(
            0x04.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )

        private val RESERVED_LENGTH_37 = byteArrayOf(
            0x25.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )

        private val APPLY_IMG_LENGTH = byteArrayOf(
            0x01.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )

        /**
         * Declares 44 content bytes after the length field: marker, 32 code bytes, trailer and
         * CRC32.
         */
        private val POINT_LENGTH = byteArrayOf(
            0x2C.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )

        private val POINT_MARKER = byteArrayOf(0x42.toByte(), 0x45.toByte(), 0x53.toByte(), 0x54.toByte())

        private const val FILE_INFO_LENGTH: Byte = 0x0C.toByte()

        /**
         * 1 opcode + 4 length + the 12 content bytes declared by FILE_INFO_HEADER_LENGTH.
         */
        private const val FILE_INFO_SIZE = 17

        private val FILE_INFO_HEADER_LENGTH = byteArrayOf(0x0C.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())

        private val FILE_MARKER = byteArrayOf(0x42.toByte(), 0x45.toByte(), 0x53.toByte(), 0x54.toByte())

        private val OVERWRITING_LENGTH = byteArrayOf(0x04.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte())

        private val OVER_MARKER = byteArrayOf(0x42.toByte(), 0x45.toByte(), 0x53.toByte(), 0x54.toByte())

        private val VERSION_MARKER = byteArrayOf(0x42.toByte(), 0x45.toByte(), 0x53.toByte(), 0x54.toByte())

        /**
         * Value that the user, config, block CRC and finish replies are compared against to count
         * as success.
         */
        private const val OTA_SUCCESS = 1

        private const val APPLY_IMG_SUCCESS = 1

        private const val BLE_SINGLE_PACKE_MAC_BYTES = 256

        private const val ONE_PERCENT_BYTES_SIZE = 4096

        /**
         * Byte offsets; DATA_INDEX_ONE is where the protocol-version and config replies are read.
         */
        private const val DATA_INDEX_ZERO = 0
        private const val DATA_INDEX_ONE = 1
        private const val DATA_INDEX_TWO = 2
        private const val DATA_INDEX_THREE = 3

        /**
         * Shift amounts that intToBytesLittle uses to split an Int into little-endian bytes.
         */
        private const val MASK_1 = 8
        private const val MASK_2 = 16
        private const val MASK_3 = 24

        /**
         * Upper cap on the payload bytes of one line packet, applied on top of mtu - 5.
         */
        private const val BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO = 660


        // 设置 OTA  message 的长度
        private const val OTA_MESSAGE_LENGTH_0: Byte = 0x08.toByte()
        /**
         * Fills the three high bytes of the little-endian length 8, which covers the four marker
         * bytes and the four CRC bytes.
         */
        private const val OTA_MESSAGE_LENGTH_1: Byte = 0x00.toByte()
        private const val OTA_MESSAGE_MARKER_0: Byte = 0x42.toByte()
        private const val OTA_MESSAGE_MARKER_1: Byte = 0x45.toByte()
        private const val OTA_MESSAGE_MARKER_2: Byte = 0x53.toByte()
        private const val OTA_MESSAGE_MARKER_3: Byte = 0x54.toByte()

        // OTA 配置数据的长度，是一个定值
        private const val CONFIG_LENGTH = 92

        // marker 的字节长度
        private const val DEFAULT_MARKER_SIZE = 4

        // 这个是一个特殊的长度，8K
        private const val EIGHT_K = 8 * 1024

    }

    /**
     * Last reported percentage, written by updateProgress during startOta and read by
     * getSendProcess; it is set to 100 only after the finish reply reports success.
     */
    private var progress = 0
    /**
     * Link used by every step; if it was never set, each syncSend result is null and those steps
     * fail, while the send-only steps still pass.
     */
    private var otaDevice: OTADevice? = null

    override fun getSppUUID(): UUID = UUID.fromString("66666666-6666-6666-6666-666666666666")

    // 实现纯虚函数
    override fun getSendProcess(): Int = progress

    // 内部回调
    private fun updateProgress(progress: Int) {
        this.progress = progress
    }

    // 实现纯虚函数
    override fun setOTADevice(device: OTADevice) {
        otaDevice = device
    }

    /**
     * Each step returns false or null to stop the whole update. breakPoint from step 7 is a byte
     * offset and fileInfo from step 8 carries the mtu; only the final send uses them.
     */
    override suspend fun process(): Boolean {
        // 1. 获取协议版本
        if (!getOTAProtocolVersion()) return false
        // 2.设置 OTA 用户
        if (!setOTAUser()) return false
        // 3.检查版本
        if (!checkVersion()) return false
        // 4.设置升级类型
        if (!setUpgradeType()) return false
        // 5.获取随机 ID
        if (!getRandomID()) return false
        // 6.应用 IMG
        if (!applyImg()) return false
        // 7.断点续传
        val breakPoint = checkBreakPoint() ?: return false
        // 8.发送文件信息
        val fileInfo = checkFileInfo() ?: return false
        // 9.发送 OTA 配置
        if (!checkOTAConfig()) return false
        // 10.开始发送 OTA
        return startOTASend(fileInfo, breakPoint)
    }

    // 发送 OTA 指令，向设备发送 OTA 文件的实际内容
    private suspend fun startOTASend(sendFileInfoResult: SendFileInfoResult, segment: Int): Boolean {
        // 1.计算当前 mtu 值下的单次发送数据的存储列表，内部会把 mtu 限制在 661 范围以内
        val fileNewProfile = createFileNewProfile(sendFileInfoResult.mtu) ?: return false
        // second is the block list; first is the block size in bytes (32768), not the packet size.
        val data = fileNewProfile.second
        val bytes = fileNewProfile.first
        // An empty block list stops the send here. The resume offset then becomes a block index by
        // integer division: offset 98304 / 32768 = 3, so blocks 0–2 are skipped and sending
        // restarts at the first packet of block 3.
        if (data.isEmpty() || bytes == 0) return false

        // 2.计算剩余的发送索引，这个索引值是分块的索引
        val startCount = segment / bytes
        NTLog.d("otaData start. startCount:$startCount($segment/$bytes)")

        // 3.发送数据
        val otaResult = startOta(data, startCount) { updateProgress(it) }
        NTLog.d("otaResult:$otaResult")

        // 4.如果返回 OTA_SUCCESS = 1，那么把进度和 OTA 结果回调出去，并发送确定覆盖指令
        return if (otaResult != null && otaResult == OTA_SUCCESS) {
            // Only a finish reply equal to 1 counts. The overwrite confirm's own result is logged
            // but does not decide the return value.
            updateProgress(PROGRESS_SIZE)
            otaDevice?.onSuccess()
            overwritingConfirm()
            true
        } else {
            // A block abort or a missing or non-1 finish result reports failure to the device.
            otaDevice?.onFail()
            false
        }
    }

    // 真正开启的发送 OTA 流程
    // data 表示实际数据，重组为二维数组
    // startCount 断点续传的重传索引
    private suspend fun startOta(
        data: List<List<ByteArray>>,
        startCount: Int,
        block: (Int) -> Unit
    ): Int? {
        NTLog.e("startOta startCount:$startCount")
        var i = startCount
        // The first progress value reported is the start block index itself, e.g. 3 when resuming
        // at block 3.
        block(i)
        val size = data.size
        // 外层遍历分块，下面遍历块里的每一个包。
        while (i < size) {
            NTLog.e("startOta $i/${data.size}")
            val dataList = data[i]
            // sendRetryData returns 0 when the block got through, a positive retry count when the
            // block's CRC message was rejected and the whole block must be resent from packet 0,
            // or null to abort. The retry count is passed back in, so a block is tried at most
            // four times (counts 0, 1, 2 and 3).
            var indexValue = sendRetryData(dataList, 0, i)
            while (indexValue != null && indexValue > 0) {
                indexValue = sendRetryData(dataList, indexValue, i)
            }

            if (indexValue == null) {
                return null
            }

            // Progress after finishing block i is i*100/size, e.g. block 4 of 10 gives 40; only
            // startOTASend sets the final 100.
            block(i * PROGRESS_SIZE / data.size)
            otaDevice?.updateProcess()
            i++
        }

        // After the last block, a finish frame (opcode plus four zero length bytes) is sent, and
        // the value at RESPONSE_INDEX of the reply becomes the overall result.
        val response = otaDevice?.syncSend(RESPONSE_OTA_FINISH, byteArrayOf(SEND_OTA_FINISH, 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte()))
        if (response == null) {
            return null
        } else {
            return response.getIntOrNull(RESPONSE_INDEX)
        }
    }

    /**
     * Sends each packet of one block in order. A failed line packet aborts at once. Only the
     * trailing CRC message may fail and ask for a resend, up to retryCount 2, after which null
     * ends the update.
     */
    private suspend fun sendRetryData(data: List<ByteArray>, retryCount: Int, blockIndex: Int): Int? {
        var j = 0

        while (j < data.size) {
            val result = syncSendOta(data[j])

            NTLog.d("sendOta $j/${data.size}  index:$blockIndex $result")

            // The packet kind comes from its first byte, which createFileNewProfile or
            // obtainOTAMessage set.
            val message = data[j][0]

            if (message == SEND_OTA_MESSAGE) {
                // 如果失败了，如果大于 2 了，还是次数过多的话，告诉调用方，中断发送
                if (!result && retryCount <= 2) return retryCount + 1
                if (!result && retryCount > 2) return null
            } else {
                if (!result) {
                    return null
                }
            }

            j++
        }

        return 0
    }

    // 根据数据第一位的命令 key 选择响应命令：SEND_OTA_LINE 使用 RESPONSE_OTA_LINE，
    // SEND_OTA_MESSAGE 使用 RESPONSE_OTA_MESSAGE，其它类型直接失败。
    private suspend fun syncSendOta(data: ByteArray): Boolean {
        // An empty packet gives null here and falls into the failing branch.
        val value = data.getOrNull(0)

        val response = when (value) {
            SEND_OTA_MESSAGE -> {
                otaDevice?.syncSend(RESPONSE_OTA_MESSAGE, data) ?: return false
            }

            SEND_OTA_LINE -> {
                otaDevice?.syncSend(RESPONSE_OTA_LINE, data) ?: return false
            }

            else -> {
                return false
            }
        }

        // 设置些通用的
        return when (value) {
            SEND_OTA_MESSAGE -> {
                // A CRC message succeeds only when the device replies 1 at RESPONSE_INDEX.
                response.getIntOrNull(RESPONSE_INDEX) == OTA_SUCCESS
            }

            SEND_OTA_LINE -> {
                // A line counts as acknowledged when the reply is exactly five bytes long; its
                // content is not inspected.
                response.size == RESPONSE_INDEX
            }

            else -> {
                false
            }
        }
    }


    // 发送成功之后，则会调用，通知对端直接覆盖我的文件
    private suspend fun overwritingConfirm(): Int {
        val overwritingConfirmResult = sendOverwritingConfirm()
        NTLog.d("overwritingConfirmResult:$overwritingConfirmResult")
        // A null reply is turned into 0.
        return overwritingConfirmResult ?: 0
    }

    private suspend fun sendOverwritingConfirm(): Int? {
        val response = otaDevice?.syncSend(RESPONSE_OVERWRITING_CONFIRM, overWriting())
        return if (response == null) null else response.getIntOrNull(RESPONSE_INDEX)
    }

    private fun overWriting(): ByteArray {
        // 9 bytes: opcode, length 4, then the four-byte marker as content.
        return ByteBuffer.allocate(9)
            .put(OVERWRITING_CONFIRM)
            .put(OVERWRITING_LENGTH)
            .put(OVER_MARKER)
            .array()
    }

    // 计算 MTU
    // MTU 参数范围只能是： 1 <= mtu < 661
    private fun getMtu(mtu: Int): Int {
        // 边界检查：如果 mtu 不在范围内，返回默认值 661
        if (mtu !in 1..<DEFAULT_MTU_SPP) {
            // For example, 0 or 700 become 661, while 512 is kept.
            return DEFAULT_MTU_SPP
        }

        return mtu
    }

    /**
     *
     * @param mMtu 协商的最大包长Max Transfer Unit
     * @return 第一个是分块大小, 第二个是分块后的数据
     */
    private fun createFileNewProfile(mMtu: Int): Pair<Int, List<List<ByteArray>>>? {
        // Packets hold the ear2 image; a null image ends the send before any packet is built.
        val ear2FileData = OTAFileHelper.getEar2FileData() ?: return null
        val size = ear2FileData.size

        // 单个包的数据长度
        val mtu = getMtu(mMtu)
        // Payload bytes per line packet, e.g. mtu 661 gives min(656, 660) = 656.
        val mtuAvailable = calculateBLESinglePacketLen(size, mtu)

        // 文件总共会被分成的包数
        val chunks = (size + mtuAvailable - 1) / mtuAvailable

        // 每块 32K
        val blockSize = EIGHT_K * 4
        // 文件按照 32K 进行分块的话，一共分成的块数
        val allBlocks = (size + blockSize - 1) / blockSize

        // 最外层是块
        val blocks = mutableListOf<MutableList<ByteArray>>()
        var frameOffset = 0

        // chunks is only logged; packets are counted per block below.
        NTLog.d("new profile: $size $chunks $blockSize $allBlocks")

        // 遍历块的个数
        (0 until allBlocks).forEach { index ->
            if (mtuAvailable == 0) {
                NTLog.e(">>")
            }

            // 每块的包数，最后一块单独处理，里头肯定得重新赋值一次
            var currentChunks = (blockSize + mtuAvailable - 1) / mtuAvailable

            // suffixLength 是当前块的实际长度，默认是 32K，如果是最后一块，则只计算剩余数据的长度
            var suffixLength = blockSize
            // The last block covers whatever remains: a 100000-byte file has four blocks, and the
            // last holds 100000 - 98304 = 1696 bytes in ceil(1696/656) = 3 packets.
            if (allBlocks - 1 == index) {
                suffixLength = size - frameOffset
                currentChunks = (suffixLength + mtuAvailable - 1) / mtuAvailable
            }

            // 当前块的起始偏移，用于计算整块的 CRC32
            val blockOffset = frameOffset

            // 当前块里的所有包
            val subList: MutableList<ByteArray> = mutableListOf()
            // The block is added before it is filled, so the packets below land in it in order.
            blocks.add(subList)

            var packetIndex = 0
            while (packetIndex < currentChunks) {
                // 最后一个包只取剩余长度
                var finalDataLength = mtuAvailable
                // The last packet of a block carries only the remainder, so a packet never crosses
                // into the next block. A full 32768-byte block at payload 656 gives 50 packets,
                // the last of 32768 % 656 = 624 bytes; a remainder of 0 means the last packet is
                // full.
                if (packetIndex == currentChunks - 1) {
                    finalDataLength = suffixLength % mtuAvailable
                    if (finalDataLength == 0) {
                        finalDataLength = mtuAvailable
                    }
                }

                // 每个包：1 字节命令 + 4 字节小端长度 + 数据
                val plainData = ByteArray(finalDataLength + 5)
                plainData[DATA_INDEX_ZERO] = SEND_OTA_LINE

                // The length is written little-endian, e.g. 656 becomes 90 02 00 00.
                System.arraycopy(intToBytesLittle(finalDataLength), 0, plainData, 1, DEFAULT_MARKER_SIZE)

                System.arraycopy(ear2FileData, frameOffset, plainData, 5, finalDataLength)
                subList.add(plainData)

                // frameOffset runs across all blocks, so the packets cover the file contiguously,
                // and blockOffset marks where each block's CRC starts.
                frameOffset += finalDataLength
                packetIndex++
            }

            // 每块最后追加该块数据的 CRC32 校验消息
            subList.add(obtainOTAMessage(Utils.obtainCrc32(ear2FileData, blockOffset, suffixLength)))
        }

        // The fixed block size is returned rather than the payload size, because startOTASend
        // divides the resume offset by it.
        return blockSize to blocks
    }

    // 整数转 byte[]。
    private fun intToBytesLittle(value: Int): ByteArray {
        // Least significant byte first; each shift is masked to its low 8 bits.
        val bytes = ByteArray(4)
        bytes[3] = (value shr MASK_3 and LEFT_FF).toByte()
        bytes[2] = (value shr MASK_2 and LEFT_FF).toByte()
        bytes[1] = (value shr MASK_1 and LEFT_FF).toByte()
        bytes[0] = (value and LEFT_FF).toByte()
        return bytes
    }


    // 通过文件的 data crc 生成 OTAMessage。
    private fun obtainOTAMessage(crc32: Long): ByteArray {
        // 13 bytes: type, length 8 little-endian, four marker bytes, then the block CRC32 low byte
        // first; toByte keeps the low 8 bits of each shift.
        return byteArrayOf(
            SEND_OTA_MESSAGE, // Type
            OTA_MESSAGE_LENGTH_0, // Length
            OTA_MESSAGE_LENGTH_1,
            OTA_MESSAGE_LENGTH_1,
            OTA_MESSAGE_LENGTH_1,
            OTA_MESSAGE_MARKER_0,  // Marker
            OTA_MESSAGE_MARKER_1,
            OTA_MESSAGE_MARKER_2,
            OTA_MESSAGE_MARKER_3,
            crc32.toByte(),  // CRC32
            (crc32 shr LEFT_8).toByte(),
            (crc32 shr LEFT_16).toByte(),
            (crc32 shr LEFT_24).toByte()
        )
    }

    // 计算每 1% 进度对应的字节数，按 256 对齐，最少 4096
    private fun calculateBLEOnePercentBytes(imageSize: Int): Int {
        var onePercentBytes = imageSize / PROGRESS_SIZE
        if (imageSize < CRC32_UNIT) {
            onePercentBytes = imageSize
        } else {
            val remainder = if (onePercentBytes < CRC32_UNIT) {
                CRC32_UNIT - onePercentBytes
            } else {
                CRC32_UNIT - onePercentBytes % CRC32_UNIT
            }
            if (remainder != 0) {
                onePercentBytes += remainder
            }
        }
        if (onePercentBytes < ONE_PERCENT_BYTES_SIZE) {
            onePercentBytes = ONE_PERCENT_BYTES_SIZE
        }
        NTLog.d("imageSize : $imageSize onePercentBytes : $onePercentBytes crc total Count ${(imageSize + onePercentBytes - 1) / onePercentBytes}")
        return onePercentBytes
    }

    private fun calculateBLESinglePacketLen(imageSize: Int, mtu: Int): Int {
        // The payload is mtu minus the 5 header bytes, capped at 660. An image smaller than that
        // fits in a single packet of its own size, e.g. 300 bytes at mtu 661 stays 300, and an
        // image of size 0 uses the full payload.
        return if (imageSize == 0 || imageSize >= mtu - 5) minOf(mtu - 5, BLE_SINGLE_PACKE_MAC_BYTES_MAX_STEREO) else imageSize
    }

    private suspend fun getOTAProtocolVersion(): Boolean {
        // Any reply value counts; the version number itself is not checked.
        return getProtocolVersion() != null
    }

    private suspend fun setOTAUser(): Boolean {
        // Passes only when the device answers 1.
        return setUser() == OTA_SUCCESS
    }

    private suspend fun setUpgradeType(): Boolean {
        // setUpgrade always returns 1, so this step passes once the frame is sent and the delay
        // has elapsed.
        return setUpgrade() != null
    }

    private suspend fun getRandomID(): Boolean {
        // getRandom always returns 1, so this step likewise passes after its delay, whatever the
        // device does.
        return getRandom() != null
    }

    private suspend fun checkVersion(): Boolean {
        val version = getCurrentVersion()
        NTLog.d("version:$version")
        // Passes whenever a stereo version could be parsed; the version is logged but not
        // compared.
        return version != null
    }

    private suspend fun applyImg(): Boolean {
        // Requests the stereo image type (0), and the step requires the device to answer 1.
        val result = applyImg(IMAGE_STEREO)
        NTLog.d("result:$result")
        return result != null && result == APPLY_IMG_SUCCESS
    }

    private suspend fun checkBreakPoint(): Int? {

        // 1. 通过设备地址获取 OTAFirmware
        val address = otaDevice?.address ?: ""
        val otaFirmware = FlaffyManager.getOTAFirmware(address)

        // 2. 获取文件的 MD5
        val md5 = obtainMd5()
        NTLog.d("resume  md5:$md5   resume.md5:${otaFirmware?.fileMD5}")

        // 3. 获取随机码
        // codesBytes 这里用作校验的，通过文件的 MD5 和 OTAFirmware 里存储的 md5，如果是相同的，则用这里的 codesBytes
        // 如果不同，则用 null ，说明是新的文件了。
        val codesBytes = if (otaFirmware?.fileMD5 == md5) {
            otaFirmware?.codesBytes
        } else {
            null
        }

        // 4. codesBytes 转十六进制字符串
        val codes = codesBytes?.contentToHexString()
        NTLog.d("resume:$otaFirmware md5:$md5 codes:$codes")

        // 5. 把随机码通过协议发送出去
        val resumeOtaResult = sendBreakPointCheckReq(codesBytes)
        // The result is the resume offset that process passes on to startOTASend; a null reply
        // stops the update.
        val index = resumeOtaResult?.result
        NTLog.d("resumeOtaResult:$resumeOtaResult,index:$index")

        // 6. 更新 OTAFirmware
        if (resumeOtaResult != null) {
            // The current MD5 and the new random code are stored for the address, so a later run
            // on the same file can resend that code.
            FlaffyManager.updateOTAFirmware(otaDevice?.address ?: "", md5, resumeOtaResult.random)
            val updateItem = FlaffyManager.getOTAFirmware(otaDevice?.address ?: "")
            NTLog.d("resume  updateItem:$updateItem,md5:${updateItem?.fileMD5}")
        }
        return index
    }


    private suspend fun checkOTAConfig(): Boolean {
        // The config is built from the trailing bytes of the full file; only a reply of 1 passes.
        val config = obtainOtaConfig()
        if (config == null) {
            NTLog.e("otaConfig is null")
            return false
        }
        val otaConfigResult = sendOtaConfig(config)
        NTLog.d("sendOtaConfigResult:$otaConfigResult")
        return otaConfigResult != null && otaConfigResult == OTA_SUCCESS
    }

    private suspend fun getProtocolVersion(): Int? {
        // 9 bytes: opcode, length 4, content 00 00 00 01.
        val message = ByteBuffer.allocate(PROTOCOL_VERSION_SIZE)
            .put(GET_PROTOCOL_VERSION)
            .put(PROTOCOL_VERSION_LENGTH)
            .put(GET_PROTOCOL_DATA)
            .array()
        val response = otaDevice?.syncSend(RESPONSE_PROTOCOL_VERSION, message)
        // The value is read at offset 1, unlike most replies, which are read at RESPONSE_INDEX.
        return if (response == null) null else response.getIntOrNull(DATA_INDEX_ONE)
    }


    private suspend fun setUser(): Int? {
        // 6 bytes: opcode, length 1 and a single content byte 1.
        val message: ByteArray = ByteBuffer.allocate(SET_USER_SIZE)
            .put(SET_OTA_USER)// 1.opcode
            .put(byteArrayOf(0x01.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte()))// 2.Content_Length
            .put(1.toByte())// 3.Content
            .array()
        val result = otaDevice?.syncSend(RESPONSE_OTA_USER, message)

        return if (result == null) null else result.getIntOrNull(RESPONSE_INDEX)
    }

    private suspend fun setUpgrade(): Int? {
        // Sent with send, so no reply is read; the fixed delay spaces it from the next command.
        val message = ByteBuffer.allocate(6)
            .put(SET_UPGRADE_TYPE)
            .put(UPGRADE_TYPE_LENGTH)
            .put(1.toByte())
            .array()
        otaDevice?.send(message)

        delay(DELAY_COMMAND_TIME)
        return 1
    }

    private suspend fun getRandom(): Int? {

        val message = ByteBuffer.allocate(GET_RANDOM_SIZE)
            .put(GET_RANDOM_ID)
            .put(RANDOM_LENGTH)
            .array()

        // Also sent without reading a reply, so the random ID is never taken from the device here.
        otaDevice?.send(message)

        delay(DELAY_COMMAND_TIME)
        return 1
    }

    private suspend fun getCurrentVersion(): BaseFirmwareVersion? {
        val result = otaDevice?.syncSend(RESPONSE_CURRENT_VERSION, currentVersion())


        // The reply must start with the response opcode. Byte 9 selects the connection type, and
        // only stereo (0) yields a version, parsed from byte 10 to the end.
        return if (result != null && result.startWith(byteArrayOf(RESPONSE_CURRENT_VERSION))) {
            val type = result.getIntOrNull(INDEX_TYPE)
            if (type != null && type == TYPE_CONNECT_STEREO) {

                val version = result.copyOfRange(INDEX_VERSION, result.size)

                BaseFirmwareVersion.create(version)
            } else if (type != null && type == TYPE_CONNECT_LEFT) {
                NTLog.e("Not Support TYPE_CONNECT_LEFT")
                null
            } else if (type != null && type == TYPE_CONNECT_RIGHT) {

                NTLog.e("Not Support TYPE_CONNECT_RIGHT")
                null
            } else {
                null
            }
        } else {
            null
        }
    }


    private fun currentVersion(): ByteArray {
        // 9 bytes: opcode, length 4, then the four-byte marker as content.
        return ByteBuffer.allocate(CURRENT_VERSION_SIZE)
            .put(GET_CURRENT_VERSION)
            .put(CURRENT_VERSION_REQUEST_LENGTH)
            .put(VERSION_MARKER)
            .array()
    }


    private suspend fun applyImg(imgType: Int): Int? {

        // 6 bytes: opcode, length 1 and the image type as one byte.
        val message: ByteArray = ByteBuffer.allocate(6)
            .put(APPLY_IMG)
            .put(APPLY_IMG_LENGTH)
            .put(imgType.toByte())
            .array()
        val result = otaDevice?.syncSend(RESPONSE_APPLY_IMG, message) ?: return null
        return result.getIntOrNull(RESPONSE_INDEX)
    }


    private fun obtainMd5(): String {
        // A missing file is digested as an empty array, so a digest string is produced either way.
        val fileData: ByteArray = OTAFileHelper.getFileData(null) ?: ByteArray(0)
        val digest = MessageDigest.getInstance("MD5").digest(fileData)
        // %02X renders each byte as two uppercase hex digits, so the 16-byte digest becomes 32
        // characters.
        return digest.joinToString("") { "%02X".format(it) }
    }


    private suspend fun sendBreakPointCheckReq(randomCodes: ByteArray?): ResumeOtaResult? {
        NTLog.d("resume sendBreakPointCheckReq ${randomCodes?.contentToHexString()}")

        // Writes opcode, length 44, marker, 32 code bytes (0 where randomCodes is null or too
        // short) and the trailer, leaving the last 4 bytes for the CRC.
        val buffer = ByteBuffer.allocate(BREAK_POINT_SIZE)
            .put(RESUME_OTA)
            .put(POINT_LENGTH)
            .put(POINT_MARKER)
            .apply {
                for (index in 0 until BREAK_POINT_RANDOM_CODE_SIZE) {
                    put(randomCodes?.getOrNull(index) ?: 0.toByte())
                }
            }
            .put(BREAK_POINT_TRAILER)
        // Rewinds and seeks to byte 9, just past opcode, length and marker.
        buffer.rewind()
        buffer.position(DEFAULT_MARKER_SIZE + 5)

        // 36 bytes: the 32 code bytes plus the four trailer bytes.
        val temp = ByteArray(BREAK_POINT_RANDOM_CODE_SIZE + BREAK_POINT_MARKER.size)

        // get reads those 36 bytes and leaves the position at 45, so the CRC32 of them is written
        // into the final four bytes.
        buffer.get(temp).put(Utils.obtainCrc32(temp).toByteArray())
        buffer.rewind()


        val bytes = otaDevice?.syncSend(RESPONSE_RESUME_OTA, buffer.array()) ?: return null
        NTLog.d("resume   response:" + bytes.contentToHexString())

        // The result is decoded by toInt from reply offsets 5 to 9, and the new random code is
        // reply bytes 9 up to 41, i.e. 32 bytes.
        return ResumeOtaResult(bytes.toInt(RESPONSE_INDEX, DEFAULT_MARKER_SIZE + 5), bytes.copyOfRange(DEFAULT_MARKER_SIZE + 5, BREAK_POINT_SIZE - 8))
    }


    private suspend fun checkFileInfo(): SendFileInfoResult? {
        // Size and CRC32 are taken over the ear2 image, the same data that startOTASend later cuts
        // into packets.
        val fileInfo = obtainFileCrc32()
        if (fileInfo == null) {
            NTLog.e("fileInfo is null")
            return null
        }
        NTLog.i("fileInfo:${fileInfo.first}  ${fileInfo.second}")
        val sendFileInfoResult = sendFileInfo(fileInfo.first, fileInfo.second)
        NTLog.d("sendFileInfoResult:$sendFileInfoResult")
        return sendFileInfoResult
    }

    private fun obtainFileCrc32(): Pair<Long, Long>? {
        val ear2FileData = OTAFileHelper.getEar2FileData() ?: return null

        val crc32 = Utils.obtainCrc32(ear2FileData)

        return ear2FileData.size.toLong() to crc32
    }

    private suspend fun sendFileInfo(size: Long, crc: Long): SendFileInfoResult? {
        NTLog.d("sendFileInfo $size $crc")

        // Opcode, length 12, marker, then the size and CRC as written by toByteArray, all into a
        // 17-byte buffer.
        val buffer = ByteBuffer.allocate(FILE_INFO_SIZE)
            .put(SEND_FILE_INFO)
            .put(FILE_INFO_HEADER_LENGTH)
            .put(FILE_MARKER)
            .put(size.toByteArray())
            .put(crc.toByteArray())
        buffer.rewind()

        val bytes = otaDevice?.syncSend(RESPONSE_FILE_INFO, buffer.array())
        return if (bytes == null) {
            null
        } else {
            // Three values are read from the reply at offsets 9, 11 and 13; startOTASend later
            // takes the mtu from this result.
            SendFileInfoResult(bytes.toInt(DEFAULT_MARKER_SIZE + 5), bytes.toInt(11), bytes.toInt(13))
        }
    }


    private fun obtainOtaConfig(): ByteArray? {
        val byteArray = OTAFileHelper.getFileData(null)
        if (byteArray == null) {
            return null
        }

        val size = byteArray.size
        val bytes = ByteArray(CONFIG_LENGTH)
        // index is size - 4, so bytes 4–6 copy the fourth, third and second bytes from the end of
        // the file; the final byte is not copied.
        val index = size - DEFAULT_MARKER_SIZE
        // 前 88 字节为配置内容，88 - 91 存放前 88 字节的 CRC32
        NTLog.d("obtainOtaConfig dataSize:$size $index")
        // The content begins with 88 as a little-endian length; byte 7 and bytes 9–87 keep their
        // zero default.
        bytes[0] = 88.toByte()
        bytes[1] = 0x00.toByte()
        bytes[2] = 0x00.toByte()
        bytes[3] = 0x00.toByte()
        bytes[4] = byteArray[index]
        bytes[5] = byteArray[size - 3]
        bytes[6] = byteArray[size - 2]
        bytes[8] = 0x00.toByte()

        // The CRC32 over bytes 0–87 is stored low byte first in bytes 88–91.
        val crc32 = Utils.obtainCrc32(bytes, 0, 88)
        bytes[88] = crc32.toByte()
        bytes[89] = (crc32 shr LEFT_8).toByte()
        bytes[90] = (crc32 shr LEFT_16).toByte()
        bytes[91] = (crc32 shr LEFT_24).toByte()
        return bytes
    }


    private suspend fun sendOtaConfig(data: ByteArray): Int? {
        NTLog.d("sendOtaConfig  ${data.contentToHexString()}")

        // The frame is the opcode, the data length in one byte followed by three zero bytes (92
        // fits in one byte), then the data.
        val buffer = ByteBuffer.allocate(data.size + 5)
            .put(SEND_OTA_CONFIG)
            .put(byteArrayOf((data.size).toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte()))
            .put(data)
        buffer.rewind()

        val bytes = otaDevice?.syncSend(RESPONSE_OTA_CONFIG, buffer.array())
        // The result is read at offset 1 of the reply; checkOTAConfig needs it to be 1.
        return bytes?.getIntOrNull(DATA_INDEX_ONE)
    }


}
