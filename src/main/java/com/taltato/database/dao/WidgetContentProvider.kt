/*
 * Exposes the widgets table to other components through a ContentProvider, backed by the
 * WidgetItemDao that onCreate stores in a companion field. Query and insert only act on
 * "<package>.database/widgets_id". Delete takes the widget id from the URI's last segment. Update
 * writes nothing.
 */
package com.taltato.database.dao

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.taltato.database.entity.WidgetItem
import com.taltato.database.manager.SmartVoiceDatabase

class WidgetContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The DAO is kept in a companion var, so it is shared by all instances; with no context it
        // stays null and each operation then does nothing.
        widgetManager = context?.let {
            SmartVoiceDatabase.getInstance(it).widgetItemDao
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // A fresh UriMatcher is built per call from the current package name; any other URI yields
        // null.
        if (Matcher().getMatcher(context?.packageName ?: "").match(uri) != WIDGET_ID) {
            return null
        }
        return widgetManager?.getCursorAllWidget()
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (Matcher().getMatcher(context?.packageName ?: "").match(uri) != WIDGET_ID) {
            return null
        }
        values?.let { widgetManager?.insertWidgetItem(WidgetItem.fromContentValues(it)) }
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // For example ".../widgets_id/7" deletes the first stored item with appWidgetId 7. It
        // returns 0 on success and -1 when no item matches or the DAO is missing.
        val appWidgetID = ContentUris.parseId(uri).toInt()
        val allData = widgetManager?.getAllWidgetItem()
        allData?.let { lsit ->
            lsit.find {
                it.appWidgetId == appWidgetID
            }?.also {
                widgetManager?.deleteWidgetItem(it)
            } ?: return -1
        } ?: return -1
        return 0
    }


    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    companion object {



        const val AUTHORITY = ".database"

        const val WIDGET_ID = 1

        var widgetManager: WidgetItemDao? = null

        val URI_WIDGET: (String) -> Uri = { packageName: String ->
            Uri.parse("content://$packageName$AUTHORITY/widgets_id")
        }

        fun getContentUriWithId(author: String, widgetAppId: Long): Uri =
            ContentUris.withAppendedId(URI_WIDGET(author), widgetAppId)

        class Matcher {
            fun getMatcher(author: String) = UriMatcher(UriMatcher.NO_MATCH).apply {
                addURI("$author$AUTHORITY", "widgets_id", WIDGET_ID)
            }
        }
    }
}
