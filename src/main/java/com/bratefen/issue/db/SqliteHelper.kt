/*
 * Holds the schema shared by the db classes: the database file name and version, the table and
 * column names, the create statements and the column lists used in queries. getDatabase builds a
 * fresh DatabaseHelper on each call and returns its writable database, so the project and issue
 * type classes open the same file. When that file is first created, onCreate makes both tables at
 * once, whichever class opens it first.
 */
package com.bratefen.issue.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * create table, query projection, etc
 */
object SqliteHelper {
    const val DATA_BASE_NAME = "nothing_issue_db"
    /**
     * SQLiteOpenHelper stores this number in the file. On an existing file with a lower number, it
     * calls onUpgrade instead of onCreate.
     */
    const val DATABASE_VERSION = 21

    const val TABLE_PROJECT = "project"

    interface COLUMNS_PROJECT {
        companion object {
            const val KEY = "key"
            const val SELF = "self" //url
            const val NAME = "name"
            /**
             * In SQLite an integer primary key is the rowid itself, so the row id that insert
             * returns equals this value.
             */
            const val PROJECT_ID = "id"   //the id different from local table
        }
    }

    const val TABLE_ISSUE_TYPE = "issue_type"
    interface COLUMNS_ISSUE_TYPE {
        companion object {
            const val ID = "id"   //the id different from local table
            const val NAME = "name"
            const val SELF = "self" //url
            const val DESCRIPTION = "desc"
            const val UNTRANSLATED_NAME = "untranslatedName"
            const val IS_SUB_TASK = "is_sub_task"   //0 -> false, other -> true
        }
    }

    /**
     * create project table
     */
    fun createProjectTable(context: Context?, db: SQLiteDatabase) {
        val sql = "create table $TABLE_PROJECT" +
                " (${COLUMNS_PROJECT.PROJECT_ID} integer primary key, ${COLUMNS_PROJECT.KEY} text, ${COLUMNS_PROJECT.SELF} text, " +
                "${COLUMNS_PROJECT.NAME} text); "
        db.execSQL(sql)
    }

    fun createIssueTypeTable(context: Context?, db: SQLiteDatabase) {
        val sql = "create table $TABLE_ISSUE_TYPE" +
                " (${COLUMNS_ISSUE_TYPE.ID} integer primary key, ${COLUMNS_ISSUE_TYPE.NAME} text, ${COLUMNS_ISSUE_TYPE.SELF} text, " +
                "${COLUMNS_ISSUE_TYPE.DESCRIPTION} text, ${COLUMNS_ISSUE_TYPE.UNTRANSLATED_NAME} text, " +
                "${COLUMNS_ISSUE_TYPE.IS_SUB_TASK} integer); "
        db.execSQL(sql)
    }

    fun getDatabase(context: Context?, tbName: String?): SQLiteDatabase {
        // Every caller gets a new helper over the one file named by DATA_BASE_NAME.
        return DatabaseHelper(context, tbName).writableDatabase
    }

    /**
     * The readers look up columns by name with getColumnIndex, so the order here does not matter;
     * what matters is that every column they read is listed.
     */
    val PROJECT_QUERY_PROJECTION = arrayOf(
            COLUMNS_PROJECT.KEY,
            COLUMNS_PROJECT.SELF,
            COLUMNS_PROJECT.NAME,
            COLUMNS_PROJECT.PROJECT_ID
    )

    val ISSUE_TYPE_QUERY_PROJECTION = arrayOf(
            COLUMNS_ISSUE_TYPE.ID,
            COLUMNS_ISSUE_TYPE.NAME,
            COLUMNS_ISSUE_TYPE.SELF,
            COLUMNS_ISSUE_TYPE.IS_SUB_TASK,
            COLUMNS_ISSUE_TYPE.DESCRIPTION,
            COLUMNS_ISSUE_TYPE.UNTRANSLATED_NAME
    )

    class DatabaseHelper(val mContext: Context?, tbName: String?) : SQLiteOpenHelper(mContext, DATA_BASE_NAME, null, DATABASE_VERSION) {

        // This runs only when the database file does not exist yet, and both tables are created
        // here because they share the one file.
        override fun onCreate(db: SQLiteDatabase) {
            createProjectTable(mContext, db)
            createIssueTypeTable(mContext, db)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        }
    }
}
