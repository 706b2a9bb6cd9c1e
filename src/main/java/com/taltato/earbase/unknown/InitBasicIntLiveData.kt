/*
 * Reads a Message's payload into a value whose type clazz selects. Int, Long, Float and Boolean
 * come from the byte-array extension conversions, and String is decoded text. Any other class is
 * instantiated by reflection from the bytes.
 */
package com.taltato.earbase.unknown

import com.taltato.base.protocol.entity.BasicInt
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.toFloat
import com.taltato.base.util.ext.toInt
import com.taltato.base.util.ext.toLong
import com.taltato.protocol.device.TWSDeviceBuilder
import com.taltato.protocol.model.Message

class InitBasicIntLiveData(private val builder: TWSDeviceBuilder, private val clazz: Class<*>) : (Message?) -> Any? {
    override fun invoke(message: Message?): Any? {
        var result:Any? = null
        // When message or payload is null, nothing is parsed and null is returned.
        message?.payload?.apply {
            try {
                when (clazz) {
                    // Matching uses the primitive classes, so a boxed class such as
                    // Long::class.javaObjectType falls through to the reflective branch.
                    Int::class.javaPrimitiveType -> {
                        result = toInt()
                    }

                    Long::class.javaPrimitiveType -> {
                        result = toLong()
                    }

                    String::class.java -> {
                        result = decodeToString()
                    }

                    Boolean::class.javaPrimitiveType -> {
                        // The flag is true only for the integer value 1; every other value maps to
                        // false.
                        result = (toInt() == 1)
                    }

                    Float::class.javaPrimitiveType -> {
                        result = toFloat()
                    }

                    else -> try {
                        // This needs a public single-ByteArray constructor. If it is missing or
                        // throws, the trace is printed and null is returned.
                        result = clazz.getConstructor(ByteArray::class.java).newInstance(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                // Failures in the typed conversions stop here, so the caller receives null instead
                // of an exception.
                e.printStackTrace()
            }
        }
        Logger.i("parseLiveData $clazz $result ")
        return result
    }
}
