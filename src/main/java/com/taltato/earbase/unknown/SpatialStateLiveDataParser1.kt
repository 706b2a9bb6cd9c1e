/*
 * Turns a message payload into a value of the class given at construction, so LiveData of
 * differing types can share one parser. invoke matches clazz against Int, Long, String, Boolean
 * and Float and converts the payload to match. Any other class is built through its public
 * constructor taking a ByteArray, and the result is logged and returned.
 */
package com.taltato.earbase.unknown

import com.taltato.base.protocol.entity.BasicBoolean
import com.taltato.base.util.Logger
import com.taltato.base.util.ext.toFloat
import com.taltato.base.util.ext.toInt
import com.taltato.base.util.ext.toLong
import com.taltato.protocol.device.TWSDeviceBuilder
import com.taltato.protocol.model.Message

class SpatialStateLiveDataParser1(
    val builder: TWSDeviceBuilder,
    val clazz: Class<*>
) : Function1<Message?, Any?> {
    /**
     * 有些 LiveData 要返回 LiveData<Boolean>
     * 有些 要返回 LiveData<Int>
     * 有些 要返回 LiveData<String>
     * 有些 要返回 LiveData<Long>
     * 有些 要返回 LiveData<CustomObject>
     */
    override fun invoke(message: Message?): Any? {
        val payload = message?.payload
        var result: Any? = null
        // A null message or payload skips conversion, so null is logged and returned.
        payload?.apply {
            with(clazz) {
                try {
                    // Inside with, this is clazz, while toInt, toLong, toFloat and decodeToString
                    // bind to the payload received from apply.
                    result = when (this) {
                        Int::class.java -> toInt()
                        Long::class.java -> toLong()
                        String::class.java -> decodeToString()
                        // Only an integer value of exactly 1 yields true; 0, 2 or any other value
                        // yields false.
                        Boolean::class.java -> (toInt() == 1)
                        Float::class.java -> toFloat()
                        else -> {
                            try {
                                clazz.getConstructor(ByteArray::class.java).newInstance(payload)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A conversion that throws leaves result null instead of propagating.
                    e.printStackTrace()
                }
            }
        }
        Logger.i("parseLiveData ${clazz} $result ")
        return result
    }
}
