/*
 * Holds one log entry's priority, tag and built message text, as returned by Log.
 */
package io.mimi.sdk.core.util

data class LogMsg(val priority: Int, val tag: String, val message: String)
