/*
 * Reads and writes per-device chatGpt and showTips flags, keyed by Bluetooth address, through a
 * content provider whose authority comes from the app's package name. Writes go through
 * insertOrUpdate, which checks the local DAO to choose between insert and update and also copies
 * showTips into VoiceAssistantUtil. isSelectedGtp reads from that DAO rather than from the
 * provider. Both query methods turn every provider row into GptItem objects and only log the
 * result.
 */
package com.taltato.earbase.control

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.taltato.database.entity.GptItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.base.util.logI

object GptProviderHelper {
    // 默认的provider authority
    const val ORIGIN_AUTHORITY = "com.taltato.smartcenter.gpt.provider"
    // 表字段
    const val CHATGPT = "chatGpt"
    // 表字段
    const val ADDRESS = "address"
    // 表字段
    const val SHOWTIPS = "showTips"

    /**
     * The authority is the package name plus ".gpt.provider", so package pkg gives
     * pkg.gpt.provider. A null context or package name falls back to ORIGIN_AUTHORITY.
     */
    fun getAuth(context: Context?): String {
        return context?.applicationContext?.packageName?.let { "${it}.gpt.provider" } ?: ORIGIN_AUTHORITY
    }

    fun queryByMacAddress(context: Context) {
        // It passes no projection or selection, so it gets back all rows of gpt_device, the same
        // as queryAll.
        val cursor: Cursor? = context.contentResolver?.query(getAuthUri(context), null, null, null, null)
        if (cursor != null) {
            val deviceList = mutableListOf<GptItem>()
            while (cursor.moveToNext()) {
                val address = cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS))
                // The flags are stored as integers, and any value above 0 reads as true.
                val chatGpt = cursor.getInt(cursor.getColumnIndexOrThrow(CHATGPT))
                deviceList.add(
                    GptItem(
                        address, chatGpt > 0, cursor.getInt(cursor.getColumnIndexOrThrow(SHOWTIPS)) > 0
                    )
                )
            }
            // 关闭Cursor
            cursor.close()
            logI("queryAll $deviceList")
        }
    }

    fun isSelectedGtp(address: String): Boolean {
        val deviceItem = DatabaseUtils.getGptDao().getDeviceItemByMac(address)
        // Only the first matching item counts, and a null list, an empty list or no match gives
        // false.
        return deviceItem?.firstOrNull()?.chatGpt == true
    }

    fun queryAll(context: Context) {
        val cursor: Cursor? = context.contentResolver?.query(getAuthUri(context), null, null, null, null)

        if (cursor != null) {
            val deviceList = mutableListOf<GptItem>()
            while (cursor.moveToNext()) {
                val address = cursor.getString(cursor.getColumnIndexOrThrow(ADDRESS))
                val chatGpt = cursor.getInt(cursor.getColumnIndexOrThrow(CHATGPT))
                val showTips = cursor.getInt(cursor.getColumnIndexOrThrow(SHOWTIPS))
                deviceList.add(GptItem(address, chatGpt > 0, showTips > 0))
            }
            // 关闭Cursor
            cursor.close()
            logI("queryAll $deviceList")
        }
    }

    /**
     * 本地数据库中没有该设备时插入，否则更新
     */
    fun insertOrUpdate(context: Context, address: String, chatGpt: Boolean, showTips: Boolean) {
        // This checks in the local DAO whether the device exists, but the write itself goes to the
        // provider.
        val deviceItem = DatabaseUtils.getGptDao().getDeviceItemByMac(address)
        val item = deviceItem?.firstOrNull()
        // This is set before the write, whichever branch runs.
        VoiceAssistantUtil.showDeviceTips = showTips
        if (item == null) {
            insert(context, address, chatGpt, showTips)
        } else {
            update(context, address, chatGpt, showTips)
        }
    }

    /**
     * 更新
     * @param address 蓝牙地址
     * @param chatGpt 是否使用chatGpt  true表示使用(1)，false表示不使用(0)
     * @param showTips 是否显示tips
     */
    fun update(context: Context, address: String, chatGpt: Boolean, showTips: Boolean) {
        val values = ContentValues()
        values.put(ADDRESS, address)
        // The Boolean flags are put directly, and the query methods read them back with getInt >
        // 0.
        values.put(CHATGPT, chatGpt)
        values.put(SHOWTIPS, showTips)
        // No selection is given, so the provider decides which rows change. The logged count is
        // the number of rows it reports as updated.
        val count = context.contentResolver.update(getAuthUri(context), values, null, null)
        logI("update $count")
    }

    /**
     * 插入
     * @param address 蓝牙地址
     * @param chatGpt 是否使用chatGpt  true表示使用(1)，false表示不使用(0)
     * @param showTips 是否显示tips
     */
    private fun insert(context: Context, address: String, chatGpt: Boolean, showTips: Boolean) {
        val values = ContentValues()
        values.put(ADDRESS, address)
        values.put(CHATGPT, chatGpt)
        values.put(SHOWTIPS, showTips)
        // The provider returns the new row's Uri, which is logged rather than a row count.
        val uri = context.contentResolver?.insert(getAuthUri(context), values)
        logI("insert count $uri")
    }

    /**
     * 删除
     * @param address 蓝牙地址
     */
    fun delete(context: Context, address: String) {
        // The address is the only selection argument and the selection string is null, so the
        // provider decides how it matches rows.
        val count = context.contentResolver?.delete(getAuthUri(context), null, arrayOf(address))
        logI("delete count $count")
    }

    private fun getAuthUri(context: Context): Uri {
        // Every insert, update, query and delete targets this gpt_device path under the authority
        // from getAuth.
        val dataUri = "content://${getAuth(context)}/gpt_device"
        return Uri.parse(dataUri)
    }
}
