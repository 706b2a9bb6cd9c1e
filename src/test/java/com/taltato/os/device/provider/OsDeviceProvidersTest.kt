/*
 * Sets up the two content providers through Robolectric and checks them through the content
 * resolver and GptProviderHelper. The model id test stores a DeviceItem and reads its model id
 * back by address. The GPT test inserts, updates and deletes one address's choice, then checks the
 * DAO.
 */
package com.taltato.os.device.provider

import android.net.Uri
import com.taltato.database.entity.DeviceItem
import com.taltato.database.util.DatabaseUtils
import com.taltato.earbase.control.GptProviderHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J30: the providers that Settings and the app's own screens query for paired earbuds. */
@RunWith(RobolectricTestRunner::class)
class OsDeviceProvidersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun settingsReadsPairedModelIdByAddress() {
        // Registered under the authority that the content URIs below use.
        Robolectric.setupContentProvider(ModelIdContentProvider::class.java, "com.taltato.os.device.provider")
        DatabaseUtils.deviceDao.insertDeviceItem(DeviceItem("Ear", "2C:BE:EB:10:20:42", modelId = "C1D2E4"))

        // The address is the last path segment after device/device_address, and the cursor carries
        // a KEY_MODEL_ID column.
        context.contentResolver.query(Uri.parse("content://com.taltato.os.device.provider/device/device_address/2C:BE:EB:10:20:42"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("C1D2E4", it.getString(it.getColumnIndexOrThrow("KEY_MODEL_ID")))
        }
        // An address with no model id anywhere gives no cursor.
        assertNull(context.contentResolver.query(Uri.parse("content://com.taltato.os.device.provider/device/device_address/2C:BE:EB:10:20:43"), null, null, null, null))
    }

    @Test
    fun gptChoiceIsStoredAndForgottenThroughTheProvider() {
        Robolectric.setupContentProvider(GptContentProvider::class.java, GptProviderHelper.getAuth(context))

        GptProviderHelper.insertOrUpdate(context, "2C:BE:EB:10:20:44", chatGpt = true, showTips = false)
        assertTrue(GptProviderHelper.isSelectedGtp("2C:BE:EB:10:20:44"))
        // A second insertOrUpdate for the same address updates the choice, so isSelectedGtp flips
        // to false.
        GptProviderHelper.insertOrUpdate(context, "2C:BE:EB:10:20:44", chatGpt = false, showTips = false)
        assertFalse(GptProviderHelper.isSelectedGtp("2C:BE:EB:10:20:44"))

        GptProviderHelper.delete(context, "2C:BE:EB:10:20:44")
        // Either null or an empty list passes, so the check holds however the DAO reports no rows.
        assertTrue(DatabaseUtils.gptDao.getDeviceItemByMac("2C:BE:EB:10:20:44").isNullOrEmpty())
    }
}
