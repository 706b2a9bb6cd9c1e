/*
 * Reads a message's payload into the class chosen at construction and returns the value after
 * logging it. Classes are matched by equality, so the primitive branches apply only to classes
 * such as Int::class.java. Any other class needs a public constructor taking one ByteArray, which
 * is called reflectively. Exceptions at either level are printed and replaced by null.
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
class SpatialAudioLiveDataParser(
    private val builder: TWSDeviceBuilder,
    private val clazz: Class<*>
): (Message?) -> Any? {

    override fun invoke(message: Message?): Any? {
        var data: Any? = null
        message?.payload?.run {
            data = try {
                when(clazz) {
                    // Primitive results are read directly from the payload; a failed read lands in
                    // the outer catch and gives null.
                    Int::class.java -> toInt()
                    Long::class.java -> toLong()
                    String::class.java -> decodeToString()
                    // Any decoded value other than 1, including 0 or 2, gives false.
                    Boolean::class.java -> (toInt() == 1)
                    Float::class.java -> toFloat()
                    else -> {
                        try {
                            // A NoSuchMethodException or an exception from the constructor lands
                            // in this catch and gives null.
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
        // Logging runs whether or not parsing succeeded. When logging is allowed, the entry goes
        // to the file log, and also to Logcat under the tag plus a trace suffix when
        // Logger.isDebug is set.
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
