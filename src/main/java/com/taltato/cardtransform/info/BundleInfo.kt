package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.DefaultKey
import com.taltato.cardtransform.type.InfoType
import com.taltato.cardtransform.type.ParamType
import org.json.JSONException

/**
 * bundle type info class
 */
class BundleInfo : AbsJsonInfo() {

    init {
        jsonInfo.put(DefaultKey.ITEM_TYPE, InfoType.TYPE_BUNDLE)
    }

    /**
     * Inserts a int value into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    fun putInt(key: String, value: Int): Unit {
        // Int and boolean values are stored raw, while the other put methods wrap the value in a
        // ParamInfo carrying its type tag. This keeps Byte, Long, Float and Double distinguishable
        // from plain JSON numbers, and String distinguishable from CharSequence.
        jsonInfo.put(key, value)
    }

    /**
     * Inserts a boolean value into the mapping of this JsonObject,
     * replacing any existing value for the same key
     */
    fun putBoolean(key: String, value: Boolean): Unit {
        jsonInfo.put(key, value)
    }

    /**
     * Inserts an byte value into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    @Throws(JSONException::class)
    fun putByte(key: String, value: Byte) {
        // The ParamType.BYTE tag lets the value be read back as a Byte rather than as an Int.
        jsonInfo.put(key, ParamInfo(ParamType.BYTE, value))
    }

    /**
     * Inserts an long value into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    @Throws(JSONException::class)
    fun putLong(key: String, value: Long) {
        jsonInfo.put(key, ParamInfo(ParamType.LONG, value))
    }

    /**
     * Inserts a String into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    fun putString(key: String, value: String) {
        jsonInfo.put(key, ParamInfo(ParamType.STRING, value))
    }

    /**
     * Inserts an float value into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    @Throws(JSONException::class)
    fun putFloat(key: String, value: Float) {
        jsonInfo.put(key, ParamInfo(ParamType.FLOAT, value))
    }

    /**
     * Inserts an double value into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    @Throws(JSONException::class)
    fun putDouble(key: String, value: Double) {
        jsonInfo.put(key, ParamInfo(ParamType.DOUBLE, value))
    }

    /**
     * Inserts an charSequence value into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    @Throws(JSONException::class)
    fun putCharSequence(key: String, value: CharSequence) {
        // Tagged separately from putString so the value is restored as a CharSequence.
        jsonInfo.put(key, ParamInfo(ParamType.CHARSEQUENCE, value))
    }

    /**
     * Inserts an bundle info value into the mapping of this JsonObject,
     * replacing any existing value for the same key.
     */
    @Throws(JSONException::class)
    fun putBundle(key: String, bundle: BundleInfo) {
        // A nested bundle is stored as its info object, without a ParamInfo wrapper, keeping its
        // own item type.
        jsonInfo.put(key, bundle)
    }

}
