/*
 * Describes an intent as JSON. The constructor writes the action and any non-null package, uri and
 * class name, then attaches an extras bundle and a category array that later calls fill in. The
 * putExtra overloads fill the bundle and chain, addCategory appends, and addFlags sets a single
 * value.
 */
package com.taltato.cardtransform.info

import android.net.Uri
import com.taltato.cardtransform.key.IntentKey
import com.taltato.cardtransform.type.InfoType
import org.json.JSONArray

class IntentInfo(
    action: String,
    pkgName: String?,
    uri: Uri? = null,
    className: String? = null
) : AbsJsonInfo() {

    private val bundleInfo = BundleInfo()

    private val categoryJsonArray = JSONArray()

    init {
        jsonInfo.put(IntentKey.ITEM_TYPE, InfoType.TYPE_INTENT)
        jsonInfo.put("action", action)
        // A null optional argument leaves its key out entirely rather than writing a null.
        pkgName?.let {
            jsonInfo.put("package", it)
        }
        uri?.let {
            // The Uri is stored as its string form.
            jsonInfo.put("uri", it.toString())
        }
        className?.let {
            jsonInfo.put("className", it)
        }
        jsonInfo.put("bundle", bundleInfo)
        jsonInfo.put("category", categoryJsonArray)
    }

    /**
     * Appends in call order and keeps earlier categories; a call with no arguments adds nothing.
     */
    fun addCategory(vararg category: String) {
        for (item in category) {
            categoryJsonArray.put(item)
        }
    }

    /**
     * Writes the "flag" key on each call without merging earlier bits, so or the flags together
     * before passing them.
     */
    fun addFlags(flags: Int) {
        jsonInfo.put("flag", flags)
    }

    fun putExtra(key: String, value: Boolean): IntentInfo {
        bundleInfo.putBoolean(key, value)
        return this
    }

    fun putExtra(key: String, value: Byte): IntentInfo {
        bundleInfo.putByte(key, value)
        return this
    }

    fun putExtra(key: String, value: Int): IntentInfo {
        bundleInfo.putInt(key, value)
        return this
    }

    fun putExtra(key: String, value: Float): IntentInfo {
        bundleInfo.putFloat(key, value)
        return this
    }

    fun putExtra(key: String, value: Long): IntentInfo {
        bundleInfo.putLong(key, value)
        return this
    }

    fun putExtra(key: String, value: Double): IntentInfo {
        bundleInfo.putDouble(key, value)
        return this
    }

    fun putExtra(key: String, value: String): IntentInfo {
        bundleInfo.putString(key, value)
        return this
    }

    fun putExtra(key: String, value: CharSequence): IntentInfo {
        bundleInfo.putCharSequence(key, value)
        return this
    }
}
