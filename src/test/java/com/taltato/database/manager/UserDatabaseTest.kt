/*
 * Builds an account database on disk as schema version 2 had it, holding one signed-in user. It
 * then opens the file through UserDatabase, so the migration to version 3 runs before the user is
 * read.
 */
package com.taltato.database.manager

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An account database of version 2 is migrated to 3 and keeps the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class UserDatabaseTest {

    @Test
    fun versionTwoAccountKeepsItsUserAfterMigration() {
        val context = RuntimeEnvironment.getApplication()
        // The database is a process-wide singleton: drop one an earlier test opened elsewhere.
        UserDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The file must be named account and sit at the app's database path so that UserDatabase
        // opens this same file. The parent folder is created because it may not exist yet.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("account").apply { parentFile?.mkdirs() }, null).use {
            it.execSQL(
                "CREATE TABLE users (userName TEXT NOT NULL, nickName TEXT NOT NULL, avatar TEXT NOT NULL, " +
                    "email TEXT NOT NULL, gender INTEGER NOT NULL, loginType TEXT NOT NULL, password TEXT NOT NULL, " +
                    "status INTEGER NOT NULL, defaultAvatarColor INTEGER NOT NULL, nothingToken TEXT NOT NULL, " +
                    "thirdPartToken TEXT NOT NULL, PRIMARY KEY(email))"
            )
            // Eight placeholders fill the text columns, while gender 0, status 1 and
            // defaultAvatarColor 0 are literals. The row with status 1 is the one getCurrentUser
            // is expected to return.
            it.execSQL(
                "INSERT INTO users VALUES (?, ?, ?, ?, 0, ?, ?, 1, 0, ?, ?)",
                arrayOf("ann", "Ann", "", "ann@example.com", "email", "", "token", "")
            )
            // The version is set last, which records the file as version 2, so opening it at
            // version 3 migrates it instead of creating it afresh.
            it.version = 2
        }

        val user = UserDatabase.getInstance(context).userDao.getCurrentUser()

        assertEquals("ann@example.com", user.email)
        // The column the migration adds reads back as an empty string for the row that existed
        // before it.
        assertEquals("", user.mimiAnonymousId)
    }
}
