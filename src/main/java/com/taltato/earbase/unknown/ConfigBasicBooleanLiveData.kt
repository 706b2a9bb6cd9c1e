/*
 * Converts a Message's payload bytes into a value of the type given by clazz, and returns it as
 * Any?. Int, Long, Float and Boolean use the imported byte-array conversions, and String decodes
 * the bytes as text. Any other class is built by reflection.
 */
package com.taltato.earbase.unknown

import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.toFloat
import com.taltato.base.util.ext.toInt
import com.taltato.base.util.ext.toLong
import com.taltato.protocol.device.TWSDeviceBuilder
import com.taltato.protocol.model.Message

class ConfigBasicBooleanLiveData(private val builder: TWSDeviceBuilder, private val clazz: Class<*>): (Message?) -> Any? {
    override fun invoke(message: Message?): Any? {
        var result:Any? = null
        // A null message or a null payload skips parsing, so null is returned.
        message?.payload?.apply {
            try {
                when (clazz) {
                    // These branches match only primitive classes, so a boxed Integer::class.java
                    // goes to the reflective branch.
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
                        // Only an integer value of exactly 1 gives true; 0, 2 or any other value
                        // gives false.
                        result = (toInt() == 1)
                    }

                    Float::class.javaPrimitiveType -> {
                        result = toFloat()
                    }

                    else -> try {
                        // The class needs a public constructor that takes one ByteArray. Without
                        // one, the exception is printed and the result stays null.
                        result = clazz.getConstructor(ByteArray::class.java).newInstance(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        Logger.i("parseLiveData $clazz $result ")
        return result
    }
}
