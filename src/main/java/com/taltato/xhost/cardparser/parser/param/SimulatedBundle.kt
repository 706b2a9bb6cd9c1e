/*
 * Builds an Android Bundle from a JSON object, with one entry per key. Plain booleans and ints are
 * stored directly. Other values are read as a JSON object or as JSON text, and their item type
 * decides the rest: a single typed parameter is stored with its matching put method, and a nested
 * bundle is converted recursively. The item type key is never copied into the bundle.
 */
package com.taltato.xhost.cardparser.parser.param

import android.os.Bundle
import com.taltato.xhost.cardparser.ext.getOrNull
import com.taltato.xhost.cardparser.ext.toByte
import com.taltato.xhost.cardparser.ext.toDouble
import com.taltato.xhost.cardparser.ext.toFloat
import com.taltato.xhost.cardparser.ext.toLong
import com.taltato.xhost.cardparser.ext.toShort
import com.taltato.xservice.transform.key.DefaultKey
import com.taltato.xservice.transform.type.InfoType
import com.taltato.xservice.transform.type.ParamType
import org.json.JSONObject

class SimulatedBundle(val infoJson: JSONObject?) {

    fun getBundle(): Bundle? {
        // A null source gives a null Bundle, which callers treat as having no extras.
        infoJson ?: return null
        val bundle = Bundle()
        for (key in infoJson.keys()) {
            if (key != DefaultKey.ITEM_TYPE) {
                when (val valueObj = infoJson.getOrNull(key)) {
                    is Boolean -> {
                        bundle.putBoolean(key, valueObj)
                    }
                    is Int -> {
                        bundle.putInt(key, valueObj)
                    }
                    else -> {
                        // Any other kind of value, such as a JSONArray, adds nothing to the
                        // bundle.
                        val isJson = valueObj is String || valueObj is JSONObject
                        if (isJson) {
                            // A string value must hold JSON text, because JSONObject throws
                            // otherwise; getInt also throws if the item type key is absent.
                            val json = if (valueObj is String) JSONObject(valueObj as String) else valueObj as JSONObject
                            val valueType = json.getInt(DefaultKey.ITEM_TYPE)
                            when (valueType) {
                                InfoType.TYPE_PARAM -> {
                                    val paramTy = json.getInt("param_type")
                                    val paramValue = json.get("param_value")
                                    // param_type selects the put method, and a type not listed
                                    // here leaves the key out. STRING and CHARSEQUENCE both store
                                    // the value's text, so a param_value of 42 is stored as "42".
                                    when {
                                        paramTy == ParamType.BOOLEAN -> bundle.putBoolean(key, paramValue as Boolean)
                                        paramTy == ParamType.BYTE -> bundle.putByte(key, paramValue.toByte())
                                        paramTy == ParamType.STRING || paramTy == ParamType.CHARSEQUENCE -> bundle.putCharSequence(key, paramValue.toString())
                                        paramTy == ParamType.DOUBLE -> bundle.putDouble(key, paramValue.toDouble())
                                        paramTy == ParamType.FLOAT -> bundle.putFloat(key, paramValue.toFloat())
                                        paramTy == ParamType.LONG -> bundle.putLong(key, paramValue.toLong())
                                        paramTy == ParamType.SHORT -> bundle.putShort(key, paramValue.toShort())
                                    }
                                }
                                // Recursing on the same object skips its item type key, and all
                                // its other keys become the inner bundle.
                                InfoType.TYPE_BUNDLE -> bundle.putBundle(key, SimulatedBundle(json).getBundle())
                            }
                        }
                    }
                }
            }
        }
        return bundle
    }
}
