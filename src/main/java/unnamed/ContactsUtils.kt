/*
 * Finds a contact's display name for a phone number through the contacts provider. It first runs a
 * PhoneLookup filter query, then a Phone filter query if that finds nothing. Both queries go
 * through queryContactName, which reads the second projected column of the first row. Null or
 * empty input returns null without any query.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

object ContactsUtils {

    private val phoneLookupProjection = arrayOf(
        ContactsContract.PhoneLookup._ID,
        ContactsContract.PhoneLookup.DISPLAY_NAME
    )

    /**
     * 根据拨号号码返回联系人显示名，查不到时返回原始号码。
     */
    fun getContactName(context: Context, number: String?): String? {
        if (number.isNullOrEmpty()) return null

        val contentResolver = context.contentResolver
        val lookupUri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(number)
        )

        // 1. 先用 PhoneLookup 查
        var name = queryContactName(contentResolver, lookupUri)

        // 2. 如果 PhoneLookup 找不到，再用电话号码过滤兜底
        if (name.isNullOrEmpty()) {
            val fallbackUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(number))
            name = queryContactName(contentResolver, fallbackUri)
        }

        return name ?: number
    }

    // ---------- 内部工具方法 ----------

    private fun queryContactName(resolver: ContentResolver, uri: Uri): String? {
        return try {
            resolver.query(uri, phoneLookupProjection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(1) // DISPLAY_NAME 列索引
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
