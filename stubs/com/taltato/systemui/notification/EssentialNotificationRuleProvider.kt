// Stand-in for SystemUI's essential-notification rule provider (authority
// com.taltato.systemui.notification.essential_notification_rule) that
// systemui.statusbar.notification.NTEssentialNotificationRuleUtils reads and writes: one SQLite table
// of rules (id, user_id, name, enable, ruleContent, ruleContentVersion, glyphIconType,
// glyphIconValue) at .../essential_notification_rules, one rule at .../essential_notification_rules/<id>,
// the rules of one user at .../essential_notification_rules/user/<userId>.
package com.taltato.systemui.notification

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

class EssentialNotificationRuleProvider : ContentProvider() {

    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL, " +
                        "name TEXT, enable TEXT, ruleContent TEXT, ruleContentVersion INTEGER, " +
                        "glyphIconType INTEGER, glyphIconValue TEXT)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    /** The where clause and its arguments that a uri selects. */
    private fun where(uri: Uri): Pair<String?, Array<String>?>? {
        val segments = uri.pathSegments
        if (segments.firstOrNull() != TABLE) return null
        return when {
            segments.size == 1 -> null to null
            segments.size == 2 && segments[1].toLongOrNull() != null -> "id = ?" to arrayOf(segments[1])
            segments.size == 3 && segments[1] == "user" && segments[2].toIntOrNull() != null ->
                "user_id = ?" to arrayOf(segments[2])
            else -> null
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        val (clause, args) = where(uri) ?: return null
        return helper.readableDatabase.query(TABLE, projection, clause, args, null, null, sortOrder ?: "id")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (uri.pathSegments != listOf(TABLE) || values == null) return null
        val id = helper.writableDatabase.insert(TABLE, null, values)
        return if (id < 0) null else ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val (clause, args) = where(uri) ?: return 0
        if (clause == null || values == null) return 0
        return helper.writableDatabase.update(TABLE, values, clause, args)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val (clause, args) = where(uri) ?: return 0
        if (clause == null) return 0
        return helper.writableDatabase.delete(TABLE, clause, args)
    }

    override fun getType(uri: Uri): String? = null

    companion object {
        const val AUTHORITY = "com.taltato.systemui.notification.essential_notification_rule"
        private const val TABLE = "essential_notification_rules"
    }
}
