/*
 * Stores Project objects in the project table and reads them back, mapping the key, self URI, name
 * and id fields to their columns. Every method shares a single database handle opened at
 * construction, and the writing methods lock on it. addWithList inserts through addOne, whose lock
 * on the same handle is reentrant, so the nested lock does not block. Reads rebuild each Project
 * by applying URI.create to the stored self text.
 */
package com.bratefen.issue.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.bratefen.issue.core.Project
import java.net.URI

class ProjectDb(private val mContext: Context) : IDatabase<Project> {

    private val mDatabase: SQLiteDatabase = SqliteHelper.getDatabase(mContext, SqliteHelper.TABLE_PROJECT)

    override fun addWithList(list: List<Project>?): Boolean {
        // Holding the lock across the whole loop keeps other writers on this handle from
        // interleaving with the batch. addOne then takes the same lock again, which synchronized
        // allows for the thread already holding it.
        synchronized(mDatabase) {
            var isSuccess = true
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    // and does not short-circuit, so every item is still tried after a failure.
                    // With three projects where the second repeats a stored id, the first and
                    // third are inserted and the result is false, and the earlier inserts are not
                    // undone. A null or empty list returns true.
                    isSuccess = isSuccess and addOne(item)
                }
            }
            return isSuccess
        }
    }

    override fun getAll(): List<Project> {
        val cursor = mDatabase.query(SqliteHelper.TABLE_PROJECT, SqliteHelper.PROJECT_QUERY_PROJECTION, null,
            null, null, null, "id ASC")
        val returnList = mutableListOf<Project>()
        cursor?.use { c ->
            if (c.count > 0) {
                while (c.moveToNext()) {
                    Project(
                        URI.create(
                            c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.SELF))
                        ),
                        c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.KEY)),
                        c.getLong(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.PROJECT_ID)),
                        c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.NAME))
                    ).also {returnList.add(it)}
                }
            }
        }
        return returnList
    }

    override fun getById(id: Int): Project? {
        val cursor = mDatabase.query(SqliteHelper.TABLE_PROJECT, SqliteHelper.PROJECT_QUERY_PROJECTION, "${SqliteHelper.COLUMNS_PROJECT.PROJECT_ID}=?",
            arrayOf(id.toString()), null, null, null)
        cursor?.use { c ->
            if (c.count > 0 && c.moveToNext()) {
                // use is inline, so this return leaves getById only after the cursor has been
                // closed.
                return Project(
                        URI.create(
                                c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.SELF))
                        ),
                        c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.KEY)),
                        c.getLong(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.PROJECT_ID)),
                        c.getString(c.getColumnIndex(SqliteHelper.COLUMNS_PROJECT.NAME))
                )
            }
        }
        return null
    }

    override fun getByName(name: String): Project? {
        TODO("Not yet implemented")
    }

    override fun addOne(project: Project): Boolean {
        synchronized(mDatabase) {
            val values = ContentValues()
            values.put(SqliteHelper.COLUMNS_PROJECT.KEY, project.key)
            values.put(SqliteHelper.COLUMNS_PROJECT.SELF, project.self.toString())
            values.put(SqliteHelper.COLUMNS_PROJECT.NAME, project.name)
            // The project's own id becomes the row's primary key, so adding a project that is
            // already stored fails and addOne returns false. Use update to change an existing row.
            values.put(SqliteHelper.COLUMNS_PROJECT.PROJECT_ID, project.id)

            //return table id of inserted row, -1 if insert is failed
            val index = mDatabase.insert(SqliteHelper.TABLE_PROJECT, null, values)
            return index != -1L
        }
    }

    override fun removeById(id: Int): Boolean {
        synchronized(mDatabase) {
            val index = mDatabase.delete(SqliteHelper.TABLE_PROJECT, "${SqliteHelper.COLUMNS_PROJECT.PROJECT_ID}=?", arrayOf(id.toString()))
            return index != -1
        }
    }

    override fun getByPage(page: Int): List<Project>? {
        return null
    }

    override fun update(project: Project): Boolean {
        synchronized(mDatabase) {
            val values = ContentValues()
            values.put(SqliteHelper.COLUMNS_PROJECT.KEY, project.key)
            values.put(SqliteHelper.COLUMNS_PROJECT.SELF, project.self.toString())
            values.put(SqliteHelper.COLUMNS_PROJECT.NAME, project.name)
            values.put(SqliteHelper.COLUMNS_PROJECT.PROJECT_ID, project.id)

            // Every column is rewritten for the row whose id equals project.id. The id is written
            // back with the same value, so the row keeps its key.
            val index = mDatabase.update(SqliteHelper.TABLE_PROJECT, values,
                    "${SqliteHelper.COLUMNS_PROJECT.PROJECT_ID}=?", arrayOf(project.id.toString()))
            return index != -1
        }
    }

}
