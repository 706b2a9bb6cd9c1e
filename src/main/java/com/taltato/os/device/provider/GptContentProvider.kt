/*
 * Serves gpt device records held by GptItemDao through a content URI made of an authority,
 * resolved at creation, and the gpt_device path. Query returns the whole table, insert and update
 * turn ContentValues into a GptItem for the DAO, and delete removes rows by the first selection
 * argument, used as a MAC. Each successful write path notifies observers of the same URI. The
 * matcher exists only after onCreate, so any call before it takes the unknown-URI branch.
 */
package com.taltato.os.device.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.taltato.base.util.Logger
import com.taltato.database.dao.GptItemDao
import com.taltato.database.entity.GptItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.earbase.control.GptProviderHelper

class GptContentProvider : ContentProvider() {
    private var uriMatcher: UriMatcher? = null
    /**
     * Fallback value only; onCreate replaces it with the authority from GptProviderHelper.
     */
    private var authority: String = "com.taltato.smartcenter.gpt.provider"

    /**
     * Lazy, so the database is only reached on the first query or write, not in onCreate.
     */
    private val gptItemDao: GptItemDao by lazy { DatabaseUtils.gptDao }

    override fun onCreate(): Boolean {
        authority = GptProviderHelper.getAuth(context)
        // Until this runs, uriMatcher is null, match yields null, and every operation returns null
        // or 0.
        uriMatcher = Companion.Matcher().getMatcher(authority)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return when (uriMatcher?.match(uri)) {
            CODE_GPT -> {
                // Projection, selection, arguments and sort order are all ignored; every row is
                // returned.
                val select = gptItemDao.getAllGptItem()
                Logger.i("query $projection")
                select
            }

            else -> {
                null
            }
        }
    }

    override fun getType(uri: Uri): String? {
        return when (uriMatcher?.match(uri)) {
            CODE_GPT -> {
                "vnd.android.cursor.dir/$authority.$TABLE_NAME"
            }

            else -> {
                Logger.i("Unknown getType $uri")
                null
            }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        when (uriMatcher?.match(uri)) {
            CODE_GPT -> {
                context?.let {
                    // This stays null when values is null or GptItem.fromContentValues gives null.
                    val insert = values?.let { contentValues ->
                        val gptItem = GptItem.fromContentValues(contentValues)
                        Logger.i("insert gptItem $gptItem")
                        gptItem?.let { item -> gptItemDao.insertDeviceItem(item) }
                    }
                    Logger.i("insert id $insert")
                    it.contentResolver.notifyChange(uri, null)
                    return ContentUris.withAppendedId(uri, insert ?: 0L)
                }
                // Reached only when the provider has no context.
                return null
            }
            else -> {
                Logger.i("Unknown insert URI: $uri")
                return null
            }
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        when (uriMatcher?.match(uri)) {
            CODE_GPT -> {
                context?.let {
                    // The selection string is never read; only the first argument counts, e.g.
                    // args ["AA:BB"] delete rows for "AA:BB".
                    if (selectionArgs.isNullOrEmpty()) return 0
                    val macCode = selectionArgs.first()
                    val delete = gptItemDao.deleteDeviceItemByMac(macCode)
                    Logger.i("delete count $delete,$macCode")
                    it.contentResolver.notifyChange(uri, null)
                    return delete ?: 0
                }
            }
            else -> {
                Logger.i("Unknown delete URI: $uri")
            }
        }
        // Returned for unmatched URIs and when there is no context.
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        when (uriMatcher?.match(uri)) {
            CODE_GPT -> {
                context?.let {
                    val gptItem = values?.let { contentValues -> GptItem.fromContentValues(contentValues) }
                    val update = gptItem?.let { item -> gptItemDao.updateDeviceItem(item) }
                    Logger.i("update count $update ,record: $gptItem")
                    it.contentResolver.notifyChange(uri, null)
                    // An unparseable or missing record gives 0, yet the change notification above
                    // is still sent.
                    return update ?: 0
                }
            }
            else -> {
                Logger.i("Unknown update URI: $uri")
            }
        }
        return 0
    }

    companion object {
        const val TABLE_NAME = "gpt_device"

        private const val CODE_GPT = 1

        class Matcher {
            fun getMatcher(authority: String): UriMatcher {
                val matcher = UriMatcher(UriMatcher.NO_MATCH)
                // Only the exact path matches, so a URI with an appended id, like the one insert
                // returns, is unknown here.
                matcher.addURI(authority, TABLE_NAME, CODE_GPT)
                return matcher
            }
        }
    }
}
