/*
 * Attaches a FilePermissionProvider to a ContextWrapper that records each grantUriPermission call
 * instead of passing it on. It then calls the provider's check_grant_permission method as
 * different calling packages. WidgetFileProvider is first created from its manifest entry, so the
 * whitelist in its meta-data is present. The recorded grants show who was granted access and with
 * which flags.
 */
package com.taltato.cardclient

import android.app.Application
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J26: the card service host asks FilePermissionProvider to grant it a widget file; only callers
 * whitelisted in WidgetFileProvider's meta-data get it, and only for WidgetFileProvider URIs.
 */
@RunWith(RobolectricTestRunner::class)
class FilePermissionProviderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val grants = ArrayList<Pair<String, Int>>()
    /**
     * attachInfo gives the provider its context and authority, and the override makes every grant
     * visible to the test.
     */
    private val provider = FilePermissionProvider().apply {
        attachInfo(object : ContextWrapper(app) {
            override fun grantUriPermission(toPackage: String, uri: Uri, modeFlags: Int) {
                grants += toPackage to modeFlags
            }
        }, ProviderInfo().apply { authority = "com.taltato.smartcenter.ntwidget.filepermissionprovider" })
    }

    private fun grant(caller: String, uri: Uri): Boolean {
        // The provider checks this calling package against the whitelist.
        shadowOf(provider).setCallingPackage(caller)
        // 0x43 is FLAG_GRANT_READ_URI_PERMISSION (1) | FLAG_GRANT_WRITE_URI_PERMISSION (2) |
        // FLAG_GRANT_PERSISTABLE_URI_PERMISSION (0x40).
        val extras = bundleOf("check_uri" to uri.toString(), "mode_flags" to 0x43)
        // The !! fails the test if the provider returns no bundle.
        return provider.call("check_grant_permission", null, extras)!!.getBoolean("grant_result")
    }

    @Test
    fun grantsWidgetFilesToWhitelistedCallersOnly() {
        // The manifest entry (grantUriPermissions, whitelist meta-data); setupContentProvider passes neither.
        val info = app.packageManager.resolveContentProvider(WIDGET_FILES, PackageManager.GET_META_DATA)!!
        Robolectric.buildContentProvider(WidgetFileProvider::class.java).create(info)
        // A content URI for filesDir/ntwidget/card.png under the widget-files authority.
        val file = WidgetFileProvider.getUriForFile(app, WIDGET_FILES, File(app.filesDir, "ntwidget/card.png"))

        // A caller that is not whitelisted is refused, and nothing is recorded.
        assertFalse(grant("com.example.other", file))
        // A whitelisted caller is still refused for a URI under a different authority.
        assertFalse(grant("com.taltato.cardservice", Uri.parse("content://com.taltato.smartcenter.utilcode.fileprovider/a")))
        assertTrue(grant("com.taltato.cardservice", file))
        // Only the read and write bits of 0x43 are granted.
        assertEquals(listOf("com.taltato.cardservice" to 3), grants)
    }

    companion object {
        const val WIDGET_FILES = "com.taltato.smartcenter.ntwidget.fileprovider"
    }
}
