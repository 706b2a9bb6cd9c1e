package com.taltato.event.log.service.entity

import com.taltato.base.util.ext.toInt
import com.taltato.base.util.ext.toLong

private const val ONE: Int = 1

private const val FOUR: Int = 4

private const val SUCCESS = 1

private const val BIZMODE: Int = 2

sealed class LogResult {

    class BuriedLogInfo(
        private val byteArray: ByteArray?,
        offset: Int = ONE
    ) : LogResult() {

        /**
         * The status is read from index 0 whatever the offset is; a null array makes it null, so
         * isSuccess is false.
         */
        var toInt = byteArray?.toInt(0, ONE)
        var isSuccess = toInt == SUCCESS

        var mtuSinglePacketSize = byteArray?.toInt(offset, FOUR) ?: -1

        var fileSize = byteArray?.toLong(offset + FOUR, FOUR) ?: 0L

        /**
         * BIZMODE times FOUR is 8, so with the default offset of 1 the fields start at 1, 5, 9 and
         * 13.
         */
        var crc32 = byteArray?.toInt(offset + BIZMODE * FOUR, FOUR)

        var isLeft = byteArray?.toInt(offset + 3 * FOUR, ONE) == 2

        fun cacheFileName() = if (isLeft) "left_buried_log.txt" else "right_buried_log.txt"
    }

}
