/*
 * A single slot shared across threads: setResult overwrites any untaken value, and takeResult
 * clears it atomically, so two callers never both receive one stored pick.
 */
package dev.sytetia.plus.share

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds what the user picked in the share sheet (a target app or a custom action), until the
 * share call that opened the sheet takes it.
 */
internal object SharePlusPendingIntent {
    private val result = AtomicReference<String?>(null)

    fun setResult(value: String) {
        result.set(value)
    }

    /** Returns the picked result once; a second call gives null. */
    fun takeResult(): String? = result.getAndSet(null)
}
