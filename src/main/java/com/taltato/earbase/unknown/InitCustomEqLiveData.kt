/*
 * Parses the payload of a Message into whatever type clazz names. Primitive numeric and boolean
 * types use byte-array extensions, and String uses decoded text. Other classes, such as an entity
 * type, are built reflectively from the raw bytes.
 */
package com.taltato.earbase.unknown

import com.taltato.base.util.Logger
import com.taltato.base.util.ext.toFloat
import com.taltato.base.util.ext.toInt
import com.taltato.base.util.ext.toLong
import com.taltato.earbase.equalizer.entity.CustomEQ
import com.taltato.protocol.device.TWSDeviceBuilder
import com.taltato.protocol.model.Message

class InitCustomEqLiveData(private val builder: TWSDeviceBuilder, private val clazz: Class<*>) : (Message?) -> Any? {
    override fun invoke(message: Message?): Any? {
        var result:Any? = null
        // A missing message or payload leaves the result null.
        message?.payload?.apply {
            try {
                when (clazz) {
                    // Only primitive classes match these branches; boxed classes are handled by
                    // the reflective else branch.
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
                        // For example, a value of 1 yields true, while 0 or 2 yields false.
                        result = (toInt() == 1)
                    }

                    Float::class.javaPrimitiveType -> {
                        result = toFloat()
                    }

                    else -> try {
                        // The constructor must take exactly one ByteArray. Any failure is printed,
                        // and null is returned.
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
