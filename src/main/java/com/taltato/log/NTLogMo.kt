/*
 * A value type for the file log; only flattenedLog reads level, while timeMillis and tag are
 * carried along.
 */
package com.taltato.log

import android.util.Log

/**
 * One queued line of the file log: when it was made, its level, its tag and the formatted text.
 */
data class NTLogMo(
    val timeMillis: Long,
    val level: Int,
    val tag: String,
    val log: String
) {
    /** The line as written to the file: level letter, then the formatted text, then a newline. */
    fun flattenedLog(): String = "${levelName()}/$log\n"

    /**
     * Android's standard level constants map to one letter each. Any other number is written as
     * itself, so level 9 gives "9/text".
     */
    private fun levelName(): String = when (level) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "A"
        else -> level.toString()
    }
}
