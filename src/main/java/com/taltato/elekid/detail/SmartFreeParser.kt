/*
 * Decodes a device message payload into a nullable BasicBoolean by way of the class chosen at
 * construction. It can be used as a function value. Failures are caught and turn into null, and
 * every call logs what it produced.
 */
package com.taltato.elekid.detail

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

internal class SmartFreeParser(
    private val builder: TWSDeviceBuilder,
    private val clazz: Class<*>
): (Message?) -> BasicBoolean? {

    override fun invoke(raw: Message?): BasicBoolean? {
        var result: BasicBoolean? = null
        try {
            // When the message or payload is null, the block is skipped. The when value is cast to
            // BasicBoolean?, so the non-BasicBoolean branches throw ClassCastException, and the
            // outer catch leaves result null.
            result = raw?.payload?.let {
                when {
                    clazz == Int::class.javaPrimitiveType -> it.toInt()
                    clazz == Long::class.javaPrimitiveType -> it.toLong()
                    clazz == String::class.java -> it.decodeToString()
                    // True only for the integer value 1.
                    clazz == Boolean::class.javaPrimitiveType -> it.toInt() == 1
                    clazz == Float::class.javaPrimitiveType -> it.toFloat()
                    else -> {
                        try {
                            // Other classes are built through a public ByteArray constructor. If
                            // that constructor is absent or throws, the result is null.
                            clazz.getConstructor(ByteArray::class.java)
                                .newInstance(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                } as BasicBoolean?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The class and result are always logged to file, and in debug builds also to logcat.
        val message = "parseLiveData $clazz $result "
        val tag = Logger.TAG
        val depth = Logger.depth
        if (Logger.isCanLogger(true) && message.isNotEmpty()) {
            val (name, trace) = Logger.getTrace(depth)
            FileLog.print(4, Logger.sdf.format(Date()), tag, "$message $trace")
            if (Logger.isDebug) {
                Log.i(tag + name, "$message $trace")
            }
        }
        return result
    }
}
