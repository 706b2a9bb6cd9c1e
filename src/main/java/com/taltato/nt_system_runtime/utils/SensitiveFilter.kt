/*
 * One helper reduces a message to its length for the log, so entries can be compared without
 * showing their content.
 */
package com.taltato.nt_system_runtime.utils

/** Hides message text (notification and SMS bodies) before it is written to the log. */
object SensitiveFilter {
    /** Keeps only the length, e.g. "hello" becomes "***(5)"; null or empty stays as it is. */
    fun maskAll(text: String?): String? {
        if (text.isNullOrEmpty()) return text
        return "***(${text.length})"
    }
}
