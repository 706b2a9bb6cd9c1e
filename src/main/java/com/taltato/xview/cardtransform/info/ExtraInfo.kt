/*
 * Builds a JSON description of extra data, tagged with the extra item type, that carries a nested
 * BundleInfo under "bundle". The init block registers the bundle once. setLabel, setStatus and
 * every putExtra overload then write into that same bundleInfo instead of into jsonInfo directly.
 * The putExtra overloads return this, so calls can be chained.
 */
package com.taltato.xview.cardtransform.info

import com.taltato.xservice.transform.key.ExtraKey
import com.taltato.xservice.transform.type.InfoType

class ExtraInfo : AbsJsonInfo() {
    private val bundleInfo = BundleInfo()
    init {
        jsonInfo.put(ExtraKey.ITEM_TYPE, InfoType.TYPE_EXTRA)
        jsonInfo.put("bundle", bundleInfo)
    }

    /**
     * The label goes into the bundle under "info_label", so a putExtra call with that same key
     * writes to the same entry.
     */
    fun setLabel(label: String) {
        bundleInfo.putString("info_label",label)
    }
    fun setStatus(status: String) {
        bundleInfo.putString( "info_status", status)
    }

    fun putExtra(key: String,value: Boolean):ExtraInfo{
        bundleInfo.putBoolean(key, value);
        return this
    }

    fun putExtra(key: String,value: Byte):ExtraInfo{
        bundleInfo.putByte(key,value);
        return this
    }

    fun putExtra(key: String,value: Int): ExtraInfo{
        bundleInfo.putInt(key,value);
        return this
    }

    fun putExtra(key: String,value: Float):ExtraInfo{
        bundleInfo.putFloat(key,value);
        return this
    }

    fun putExtra(key: String,value: Long):ExtraInfo{
        bundleInfo.putLong(key,value);
        return this
    }

    fun putExtra(key: String,value: Double):ExtraInfo{
        bundleInfo.putDouble(key,value);
        return this
    }

    fun putExtra(key: String,value: String):ExtraInfo{
        bundleInfo.putString(key,value);
        return this
    }

    fun putExtra(key: String, value: CharSequence):ExtraInfo{
        bundleInfo.putCharSequence(key,value);
        return this
    }
}
