/*
 * Exercises widget and profile storage three ways: through WidgetContentProvider via the app's
 * content resolver, through the SmartVoiceDatabase singleton's DAOs directly, and through
 * NothingWidgetBackupAgent's restore hook. The provider test inserts a row and reads it back both
 * over a cursor and through the widget DAO, so provider and DAO are shown to share one database.
 * It then deletes the row and probes a path the provider does not serve.
 */
package com.taltato.database.dao

import android.app.backup.BackupAgent
import android.content.ContentUris
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.taltato.base.view.NothingWidgetBackupAgent
import com.taltato.database.entity.ProfileItem
import com.taltato.database.entity.ProfileName
import com.taltato.database.entity.WidgetItem
import com.taltato.database.manager.SmartVoiceDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * J27 storage: widgets kept by the app and served to other apps through its content provider; a file that a restore
 * delivers is not kept.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetContentProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Robolectric registers the provider under this authority, the package name followed by the
     * provider's suffix, so resolver calls on URI_WIDGET reach it.
     */
    private val authority = "${context.packageName}${WidgetContentProvider.AUTHORITY}"

    /**
     * Lists the appWidgetId column of every row the provider returns for the widget URI; the !!
     * fails the test on a null cursor, and use closes the cursor even when a read throws.
     */
    private fun widgetIds(): List<Int> {
        val ids = mutableListOf<Int>()
        context.contentResolver.query(WidgetContentProvider.URI_WIDGET(context.packageName), null, null, null, null)!!.use {
            val column = it.getColumnIndexOrThrow("appWidgetId")
            while (it.moveToNext()) ids.add(it.getInt(column))
        }
        return ids
    }

    @Test
    fun widgetInsertedThroughTheProviderIsListedThenDeleted() {
        // Must run before any resolver call in this test, or the resolver has no provider
        // registered for the authority.
        Robolectric.setupContentProvider(WidgetContentProvider::class.java, authority)
        val widget = WidgetItem(41, "AA:BB:CC:DD:EE:01", "model-1", 2, 0)
        context.contentResolver.insert(WidgetContentProvider.URI_WIDGET(context.packageName), WidgetItem.toContentValues(widget))
        assertEquals(listOf(41), widgetIds())
        // Reading through the widget DAO rather than the provider shows the insert landed in the
        // SmartVoiceDatabase instance.
        assertEquals("model-1", SmartVoiceDatabase.getInstance(context).getWidgetItemDao().getWidgetItem(41).single().ModelID)

        val deleted = context.contentResolver.delete(WidgetContentProvider.getContentUriWithId(context.packageName, 41), null, null)
        // On the id path the provider reports a count of 0, yet the next line finds the row gone.
        assertEquals(0, deleted)
        assertEquals(emptyList<Int>(), widgetIds())
        // Nothing left to delete, and another path is not served.
        assertEquals(-1, context.contentResolver.delete(ContentUris.withAppendedId(WidgetContentProvider.URI_WIDGET(context.packageName), 41), null, null))
        // An unserved path yields a null cursor, not an empty one.
        assertNull(context.contentResolver.query(Uri.parse("content://$authority/other"), null, null, null, null))
    }

    @Test
    fun profileRowsAreReplacedAndRenamedByKey() {
        val dao = SmartVoiceDatabase.getInstance(context).getProfileDao()
        // insert returns the new row's key, which the rename below targets.
        val id = dao.insert(ProfileItem("Rock", "AA:BB:CC:DD:EE:02", "1,2,3"))
        dao.insert(ProfileItem("Jazz", "AA:BB:CC:DD:EE:03", "4,5,6"))
        // The rename changes only the name; the data column stays as inserted, as the asserts
        // below check.
        assertEquals(1, dao.updateProfileName(ProfileName(id, "Rock 2")))
        val rows = dao.getProfileByData("AA:BB:CC:DD:EE:02")
        assertEquals(listOf("Rock 2"), rows.map { it.name })
        assertEquals("1,2,3", rows.single().data)
        // deleteAll removes by the MAC-like key, one row here, leaving only the Jazz profile.
        assertEquals(1, dao.deleteAll("AA:BB:CC:DD:EE:02"))
        assertEquals(listOf("Jazz"), dao.getAllProfiles().map { it.name })
    }

    @Test
    fun fileDeliveredByARestoreIsNotKept() {
        val agent = Robolectric.buildBackupAgent(NothingWidgetBackupAgent::class.java).create().get()
        val backup = File(context.cacheDir, "backup.bin").apply { writeText("widget 41") }
        val destination = File(context.filesDir, "widgets.bin")
        ParcelFileDescriptor.open(backup, ParcelFileDescriptor.MODE_READ_ONLY).use {
            // Hands the agent a restored file's descriptor, its size and an intended destination,
            // typed as a plain file.
            agent.onRestoreFile(it, backup.length(), destination, BackupAgent.TYPE_FILE, -1, 0)
        }
        // The agent writes nothing to the destination, so the file is never created.
        assertFalse(destination.exists())
    }
}
