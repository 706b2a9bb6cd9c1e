/*
 * Reads the payload of a protocol message as the class given at construction, so the instance
 * serves as a function from message to value. Integer, long, float, boolean and string targets use
 * the byte helpers. Any other class must offer a public constructor that takes the raw ByteArray.
 * A null message or payload, or any exception, leaves the result null. The outcome is logged
 * either way.
 */
package com.taltato.earbase.equalizer.viewmodel

import com.taltato.base.util.Logger
import com.taltato.base.util.ext.toFloat
import com.taltato.base.util.ext.toInt
import com.taltato.base.util.ext.toLong
import com.taltato.core.entity.EQEntity
import com.taltato.protocol.device.TWSDeviceBuilder

class EQParser(private val builder: TWSDeviceBuilder, private val clazz: Class<*>) : (com.taltato.protocol.model.Message?) -> Any?{

    override operator fun invoke(msg: com.taltato.protocol.model.Message?): Any? {
        var result: Any? = null
        msg?.payload?.let {
            try {
                when (clazz) {
                    Int::class.java -> {
                        result = it.toInt()
                    }
                    Long::class.java -> {
                        result = it.toLong()
                    }
                    String::class.java -> {
                        result = it.decodeToString()
                    }
                    Boolean::class.java -> {
                        // True only when the payload reads as the integer 1.
                        result = (it.toInt() == 1)
                    }
                    Float::class.java -> result = it.toFloat()
                    else -> {
                        try {
                            // Failing reflection, such as a missing ByteArray constructor, is
                            // printed and leaves the result null.
                            val constructor = clazz.getConstructor(ByteArray::class.java)
                            result = constructor.newInstance(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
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
