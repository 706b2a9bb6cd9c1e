/*
 * Carries a result back as a JSON object tagged with the result item type. from() parses a JSON
 * string into a new instance key by key through put(). put() checks each value with isSupportValue
 * before storing it in the inherited jsonInfo. The typed getters read through the private get(),
 * and each one catches any failure and returns its default. So a missing key, a wrong type and a
 * failed conversion all look the same to the caller.
 */
package com.taltato.xview.cardtransform.info

import android.util.Log
import com.taltato.cardtransform.ext.toDouble
import com.taltato.cardtransform.ext.toFloat
import com.taltato.cardtransform.ext.toInt
import com.taltato.cardtransform.ext.toLong
import com.taltato.xservice.transform.key.ResultKey
import com.taltato.xservice.transform.type.InfoType

import org.json.JSONObject

/**
 * Desc: Result info holding json supported key/value pairs
 */
class ResultInfo: AbsJsonInfo() {

    /**
     * Because the result is constructed first, init has already stored the item type before any
     * parsed key is copied.
     */
    companion object {
        /**
         * Transform a json string to the result info
         */
        fun from(json: String): ResultInfo {
            val result = ResultInfo()
            try {
                // Parse failures are logged and swallowed, so bad input yields a result holding
                // only the item type, or the keys copied before the error.
                val jsonObject = JSONObject(json)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = jsonObject[key]
                    // A key named like ResultKey.ITEM_TYPE in the input would overwrite the type
                    // set in init.
                    result.put(key, value)
                }
            } catch (t: Throwable) {
                Log.e("Client", "Convert the json to Result info error.", t)
            }
            return result
        }
    }

    /**
     * Runs on every construction, so even an empty or failed from() result carries the item type.
     */
    init {
        jsonInfo.put(ResultKey.ITEM_TYPE, InfoType.TYPE_RESULT)
    }

    /**
     * Add a property to the result we returned
     */
    fun put(key: String, value: Any) {
        // Values the JSON object cannot hold throw an Error, not an Exception; from() catches
        // Throwable and so stops at the first such value.
        if (!isSupportValue(value)) {
            throw UnsupportedClassVersionError("Unsupported result type. Only Json support type can be added.")
        }
        jsonInfo.put(key, value)
    }

    /**
     * Get a value from the result
     */
    private fun get(key: String): Any {
        // A missing key makes JSONObject throw, which each getter turns into its default.
        return jsonInfo[key]
    }

    /**
     * Get the string value
     */
    fun getString(key: String, defValue: String? = null): String? {
        // For example, a stored Int 5 reads back as "5"; only a missing key gives defValue.
        return try {
            val value: Any? = get(key)
            // A stored JSON null is not Kotlin null, so it comes back as its text form instead of
            // defValue.
            value!!.toString()
        } catch (t: Throwable) {
            defValue
        }
    }

    /**
     * Get the bool value
     */
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return try {
            // A stored Boolean true and the string "true" both give true; a missing key gives
            // defValue, which is not always false.
            val value: Any? = get(key)
            // Only the exact text "true" counts as true; a number such as 1 gives false.
            value.toString() == "true"
        } catch (t: Throwable) {
            defValue
        }
    }

    /**
     * Get the double value
     */
    fun getDouble(key: String, defValue: Double = 0.0): Double {
        return try {
            val value: Any? = get(key)
            // A failed conversion returning null falls back to defValue, the same as a missing
            // key.
            value?.toDouble() ?: defValue
        } catch (t: Throwable) {
            defValue
        }
    }

    /**
     * Get the float value
     */
    fun getFloat(key: String, defValue: Float = 0f): Float {
        return try {
            val value: Any? = get(key)
            // The numeric getters use the conversion extensions imported from the ext package, and
            // both a thrown exception and a null end at defValue.
            value?.toFloat() ?: defValue
        } catch (t: Throwable) {
            defValue
        }
    }

    /**
     * Get the int value
     */
    fun getInt(key: String, defValue: Int = 0): Int {
        return try {
            val value: Any? = get(key)
            // For example, getInt("count", 7) on a result without "count" returns 7.
            value?.toInt() ?: defValue
        } catch (t: Throwable) {
            defValue
        }
    }

    /**
     * Get the long value
     */
    fun getLong(key: String, defValue: Long = 0): Long {
        return try {
            val value: Any? = get(key)
            value?.toLong() ?: defValue
        } catch (t: Throwable) {
            defValue
        }
    }
}
