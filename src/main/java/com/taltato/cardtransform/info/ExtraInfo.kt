/*
 * Builds an extra-data record. Init tags it with the extra item type and attaches one BundleInfo
 * under "bundle". Every setter afterwards writes typed entries into that same holder.
 */
package com.taltato.cardtransform.info

import com.taltato.cardtransform.key.ExtraKey
import com.taltato.cardtransform.type.InfoType

class ExtraInfo : AbsJsonInfo() {

    private val bundleInfo = BundleInfo()

    init {
        jsonInfo.put(ExtraKey.ITEM_TYPE, InfoType.TYPE_EXTRA)
        jsonInfo.put("bundle", bundleInfo)
    }

    /**
     * Writes the fixed key "info_label" into the bundle, so a putExtra with that key targets the
     * same entry.
     */
    fun setLabel(label: String) {
        bundleInfo.putString("info_label", label)
    }

    fun setStatus(status: String) {
        bundleInfo.putString("info_status", status)
    }

    /**
     * Each putExtra overload returns this so calls chain, for example putExtra("a",
     * 1).putExtra("b", true).
     */
    fun putExtra(key: String, value: Boolean): ExtraInfo {
        bundleInfo.putBoolean(key, value)
        return this
    }

    fun putExtra(key: String, value: Byte): ExtraInfo {
        bundleInfo.putByte(key, value)
        return this
    }

    fun putExtra(key: String, value: Int): ExtraInfo {
        bundleInfo.putInt(key, value)
        return this
    }

    fun putExtra(key: String, value: Float): ExtraInfo {
        bundleInfo.putFloat(key, value)
        return this
    }

    fun putExtra(key: String, value: Long): ExtraInfo {
        bundleInfo.putLong(key, value)
        return this
    }

    fun putExtra(key: String, value: Double): ExtraInfo {
        bundleInfo.putDouble(key, value)
        return this
    }

    fun putExtra(key: String, value: String): ExtraInfo {
        bundleInfo.putString(key, value)
        return this
    }

    fun putExtra(key: String, value: CharSequence): ExtraInfo {
        bundleInfo.putCharSequence(key, value)
        return this
    }
}
