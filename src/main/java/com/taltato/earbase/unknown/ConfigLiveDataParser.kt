/*
 * Turns an optional message's payload bytes into a value of the class given at construction, logs
 * the outcome and returns it. Int, Long, String, Boolean and Float are read with byte-array
 * helpers. Any other class is built reflectively from a public constructor taking one ByteArray.
 * Each failure is printed and becomes null, so the caller sees the same null for a missing payload
 * and an unparseable one.
 */
package com.taltato.earbase.unknown

import android.util.Log
import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.toFloat
import com.taltato.base.util.ext.toInt
import com.taltato.base.util.ext.toLong
import com.taltato.log.FileLog
import com.taltato.protocol.device.TWSDeviceBuilder
import com.taltato.protocol.model.Message
import java.util.Date

/**
 * Parses a message payload into an instance of [clazz] and logs the result.
 */
class ConfigLiveDataParser(
    private val builder: TWSDeviceBuilder,
    private val clazz: Class<*>
): (Message?) -> Any?  {

    override operator fun invoke(message: Message?): Any? {
        var data: Any? = null
        // A null message or null payload skips parsing and leaves data null, but the log entry
        // below is still written.
        message?.payload?.run {
            data = try {
                when(clazz) {
                    // Primitive results are returned as parsed; when parsing throws, the outer
                    // catch turns it into null.
                    Int::class.java -> toInt()
                    Long::class.java -> toLong()
                    String::class.java -> decodeToString()
                    // True only when the payload reads as the integer 1; 0, 2 or any other value
                    // gives false.
                    Boolean::class.java -> (toInt() == 1)
                    Float::class.java -> toFloat()
                    else -> {
                        try {
                            // If there is no such constructor, or the constructor throws, the
                            // exception is caught here and the result is null.
                            clazz.getConstructor(ByteArray::class.java).newInstance(this)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            null
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }
        val tag = Logger.TAG
        val depth = Logger.depth
        if (Logger.isCanLogger(true)) {
            val msg = "parseLiveData $clazz $data "
            if (msg.isNotEmpty()) {
                val (tagSuffix, traceInfo) = Logger.getTrace(depth)
                val time = Logger.sdf.format(Date())
                FileLog.print(Log.INFO, time, tag, "$msg $traceInfo")
                if (Logger.isDebug) {
                    Log.i(tag + tagSuffix, "$msg $traceInfo")
                }
            }
        }
        return data
    }
}
