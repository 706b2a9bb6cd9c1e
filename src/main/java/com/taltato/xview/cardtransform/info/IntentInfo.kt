/*
 * Builds a JSON description of an intent: action, package, an optional uri, a nested BundleInfo of
 * extras and an array of categories, all tagged with the intent item type. The bundle and the
 * category array are created with the object and registered in init. addCategory and putExtra then
 * fill those same instances. PendingIntentInfo embeds this object under its "intent" key.
 */
package com.taltato.xview.cardtransform.info

import android.net.Uri
import com.taltato.xservice.transform.key.IntentKey
import com.taltato.xservice.transform.type.InfoType
import org.json.JSONArray

class IntentInfo(action: String, pkgName: String, uri: Uri? = null) : AbsJsonInfo() {
    private val bundleInfo = BundleInfo()
    private val categoryJsonArray = JSONArray()

    init {
        val _jsonInfo = jsonInfo
        _jsonInfo.put(IntentKey.ITEM_TYPE, InfoType.TYPE_INTENT)
        _jsonInfo.put("action", action)
        _jsonInfo.put("package", pkgName)
        // The uri is stored in its string form, and the key is left out entirely when uri is null.
        uri?.let { _jsonInfo.put("uri", it.toString()) }
        _jsonInfo.put("bundle", bundleInfo)
        _jsonInfo.put("category", categoryJsonArray)
    }

    fun addCategory(vararg category: String) {
        category.forEach {
            categoryJsonArray.put(it)
        }
    }

    /**
     * The value is written as given and is not OR-ed with flags from an earlier call.
     */
    fun addFlags(flags: Int) {
        jsonInfo.put("flag", flags)
    }

    fun putExtra(key: String, value: Boolean):IntentInfo{
        bundleInfo.putBoolean(key, value);
        return this
    }

    fun putExtra(key: String, value: Byte):IntentInfo{
        bundleInfo.putByte(key, value);
        return this
    }

    fun putExtra(key: String, value: Int):IntentInfo{
        bundleInfo.putInt(key, value);
        return this
    }

    fun putExtra(key: String, value: Float):IntentInfo{
        bundleInfo.putFloat(key, value);
        return this
    }

    fun putExtra(key: String, value: Long):IntentInfo{
        bundleInfo.putLong(key, value);
        return this
    }

    fun putExtra(key: String, value: Double):IntentInfo{
        bundleInfo.putDouble(key, value);
        return this
    }

    fun putExtra(key: String, value: String):IntentInfo{
        bundleInfo.putString(key, value);
        return this
    }

    fun putExtra(key: String, value: CharSequence):IntentInfo{
        bundleInfo.putCharSequence(key,value);
        return this
    }
}
