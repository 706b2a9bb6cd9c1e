/*
 * Saves issue types as rows of the issue type table and reads them back as IssueType objects. All
 * methods share one database handle, opened at construction; addOne locks on it while the read
 * methods do not. Writing turns the subtask flag into the integer 0 or 1 and the self URI into
 * text. Reading undoes both, parsing the text with URI.create and treating only a stored 1 as
 * true. getById gives at most one object, while getByName gathers every row whose untranslated
 * name matches.
 */
package com.bratefen.issue.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.bratefen.issue.core.IssueType
import java.net.URI

class IssueTypeDb(private val context: Context) : IDatabase<IssueType> {

    /**
     * Opening the database runs SqliteHelper's onCreate when the database file is new, and that
     * creates both the project and issue type tables, not only this one.
     */
    private val mDatabase: SQLiteDatabase = SqliteHelper.getDatabase(context, SqliteHelper.TABLE_ISSUE_TYPE)

    override fun update(input: IssueType): Boolean {
        TODO("Not yet implemented")
    }

    override fun removeById(id: Int): Boolean {
        TODO("Not yet implemented")
    }

    override fun addOne(issueType: IssueType): Boolean {
        synchronized(mDatabase) {
            val values = ContentValues()
            values.put(SqliteHelper.COLUMNS_ISSUE_TYPE.ID, issueType.id)
            values.put(SqliteHelper.COLUMNS_ISSUE_TYPE.SELF, issueType.self.toString())
            //sqlite only has integer
            val isSubTask = if (issueType.isSubtask)
                1
            else
                0

            values.put(SqliteHelper.COLUMNS_ISSUE_TYPE.NAME, issueType.name)
            values.put(SqliteHelper.COLUMNS_ISSUE_TYPE.IS_SUB_TASK, isSubTask)
            values.put(SqliteHelper.COLUMNS_ISSUE_TYPE.DESCRIPTION, issueType.description)
            values.put(SqliteHelper.COLUMNS_ISSUE_TYPE.UNTRANSLATED_NAME, issueType.untranslatedName)

            //return table id of inserted row, -1 if insert is failed
            val index = mDatabase.insert(SqliteHelper.TABLE_ISSUE_TYPE, null, values)
            // Because the id column is the integer primary key, adding an issue type whose id is
            // already stored makes insert fail and return -1, so this returns false rather than
            // replacing the row.
            return index != -1L
        }
    }

    override fun addWithList(list: List<IssueType>?): Boolean {
        TODO("Not yet implemented")
    }

    override fun getAll(): List<IssueType> {
        TODO("Not yet implemented")
    }

    override fun getById(id: Int): IssueType? {
        // The id is bound as a text argument to the placeholder, and since it matches the primary
        // key, the cursor holds zero or one row.
        val cursor = mDatabase.query(
            SqliteHelper.TABLE_ISSUE_TYPE, SqliteHelper.ISSUE_TYPE_QUERY_PROJECTION, "${SqliteHelper.COLUMNS_ISSUE_TYPE.ID}=?",
            arrayOf(id.toString()), null, null, null
        )
        // use closes the cursor when the block ends; the result is null when the query yields no
        // row or the cursor itself is null.
        return cursor?.use { c ->
            if (c.count > 0 && c.moveToNext()) {
                IssueType(
                    URI.create(c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.SELF))),
                    c.getLong(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.ID)),
                    c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.NAME)),
                    c.getInt(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.IS_SUB_TASK)) == 1,
                    c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.DESCRIPTION)),
                    c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.UNTRANSLATED_NAME))
                )
            } else {
                null
            }
        }
    }

    override fun getByName(name: String): Iterable<IssueType>? {
        // Matches on the untranslated name column, not the name column, and needs an exact match;
        // several issue types can share that value, so all of them are collected.
        val cursor = mDatabase.query(
            SqliteHelper.TABLE_ISSUE_TYPE, SqliteHelper.ISSUE_TYPE_QUERY_PROJECTION, "${SqliteHelper.COLUMNS_ISSUE_TYPE.UNTRANSLATED_NAME}=?",
            arrayOf(name), null, null, null
        )
        val lst = mutableListOf<IssueType>()
        cursor?.use { c ->
            if (c.count > 0) {
                while (c.moveToNext()) {
                    IssueType(
                        URI.create(c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.SELF))),
                        c.getLong(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.ID)),
                        c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.NAME)),
                        c.getInt(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.IS_SUB_TASK)) == 1,
                        c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.DESCRIPTION)),
                        c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_ISSUE_TYPE.UNTRANSLATED_NAME))
                    ).also {lst.add(it)}
                }
            }
        }
        // An empty list, not null, comes back when nothing matches.
        return lst
    }

    override fun getByPage(page: Int): List<IssueType>? {
        TODO("Not yet implemented")
    }

}
