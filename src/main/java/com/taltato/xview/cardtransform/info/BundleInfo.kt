/*
 * Collects bundle entries into a JSON object tagged with the bundle type. Int and Boolean values
 * go in directly under their key. Byte, Long, String, Float, Double and CharSequence values are
 * each wrapped in a ParamInfo that carries a matching ParamType, which keeps the type together
 * with the value. Nested bundles are stored as BundleInfo objects under their key.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.DefaultKey
import com.taltato.xservice.transform.type.InfoType
import com.taltato.xservice.transform.type.ParamType

class BundleInfo : AbsJsonInfo() {

    init {
        jsonInfo.put(DefaultKey.ITEM_TYPE, InfoType.TYPE_BUNDLE)
    }

    fun putInt(key: String, value: Int) {
        jsonInfo.put(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        jsonInfo.put(key, value)
    }

    fun putByte(key: String, value: Byte) {
        // JSON has no byte type, so the value is kept with ParamType.BYTE; for example,
        // putByte("k", 5) stores a ParamInfo of BYTE and 5 under k.
        val paramInfo = ParamInfo(ParamType.BYTE, value)
        jsonInfo.put(key, paramInfo)
    }

    fun putLong(key: String, value: Long) {
        val paramInfo = ParamInfo(ParamType.LONG, value)
        jsonInfo.put(key, paramInfo)
    }

    fun putString(key: String, value: String) {
        val paramInfo = ParamInfo(ParamType.STRING, value)
        jsonInfo.put(key, paramInfo)
    }

    fun putFloat(key: String, value: Float) {
        val paramInfo = ParamInfo(ParamType.FLOAT, value)
        jsonInfo.put(key, paramInfo)
    }

    fun putDouble(key: String, value: Double) {
        val paramInfo = ParamInfo(ParamType.DOUBLE, value)
        jsonInfo.put(key, paramInfo)
    }

    fun putCharSequence(key: String, value: CharSequence) {
        val paramInfo = ParamInfo(ParamType.CHARSEQUENCE, value)
        jsonInfo.put(key, paramInfo)
    }

    fun putBundle(key: String, bundle: BundleInfo) {
        jsonInfo.put(key, bundle)
    }

}
