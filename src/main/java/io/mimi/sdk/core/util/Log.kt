/*
 * Wraps Android logging in a per-tag instance whose six level methods all funnel into one shared
 * log function. That function builds the message text, appending the throwable and its stack trace
 * when one is given, and prints it only while the global isEnabled flag is set, writing to stdout
 * when Build.DEVICE is null. It returns a LogMsg of priority, tag and message whether or not
 * anything was printed.
 */
package io.mimi.sdk.core.util

import android.os.Build
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class Log(private val tag: String = "") {

    /**
     * A class-based tag reads like "Foo::class" for a class named Foo.
     */
    constructor(cls: KClass<*>) : this("${cls.java.simpleName}::class")

    fun v(msg: Any?, tr: Throwable? = null) = log(tag, android.util.Log.VERBOSE, msg, tr)

    fun d(msg: Any?, tr: Throwable? = null) = log(tag, android.util.Log.DEBUG, msg, tr)

    fun i(msg: Any?, tr: Throwable? = null) = log(tag, android.util.Log.INFO, msg, tr)

    fun w(msg: Any?, tr: Throwable? = null) = log(tag, android.util.Log.WARN, msg, tr)

    fun e(msg: Any?, tr: Throwable? = null) = log(tag, android.util.Log.ERROR, msg, tr)

    fun wtf(msg: Any?, tr: Throwable? = null) = log(tag, android.util.Log.ASSERT, msg, tr)

    companion object {
        var isEnabled = false

        // Lets `val log by Log` build a new Log tagged with the owner's class.
        operator fun getValue(thisRef: Any, property: KProperty<*>) = Log(thisRef::class)

        private val isJvm = Build.DEVICE == null
        private fun log(tag: String, priority: Int, msg: Any?, tr: Throwable?): LogMsg {
            val message = buildString {
                append(msg)
                if (tr != null) {
                    val traceString: String? = try {
                        android.util.Log.getStackTraceString(tr)
                    } catch (e: Exception) {
                        StringWriter().apply {
                            tr.printStackTrace(PrintWriter(this))
                        }.toString()
                    }
                    val stacktrace = (traceString ?: "No stacktrace available")
                    append('\n')
                        .append(tr)
                        .append('\n')
                        .append(stacktrace)
                }
            }
            if (isEnabled) {
                try {
                    if (isJvm) {
                        println("$tag ($priority) $message")
                    } else {
                        android.util.Log.println(priority, tag, message)
                    }
                } catch (e: Exception) {
                    println("$tag ($priority) $message")
                }
            }
            return LogMsg(priority, tag, message)
        }
    }
}
