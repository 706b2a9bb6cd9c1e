/*
 * Writes "where: what" lines through the shared Logger at info level, always to the file log.
 */
package com.taltato.base.util

/** Diagnostic trail of Bluetooth toggles and widget refreshes, in the file log. */
object BtToggleDiag {
    private const val TAG = "BtToggleDiag"

    fun log(where: String, what: String) {
        Logger.i(TAG, Logger.depth + 1, true) { "$where: $what" }
    }
}
