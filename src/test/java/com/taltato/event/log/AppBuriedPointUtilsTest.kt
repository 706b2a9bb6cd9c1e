/*
 * Runs usage events from recording to upload against a local DataCollectionServer.
 * AppBuriedPointUtils.reportData stores an event in EventDatabase, and
 * BigDataControl.checkAndUpload sends the stored rows. The server keeps what it accepts under the
 * name behavior. Before each test the user is marked as joined, release mode is chosen and the
 * phone gets internet, because the code under test reads these. The upload runs off the test
 * thread, so waitFor idles the main looper until the expected state or a timeout.
 */
package com.taltato.event.log

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.taltato.event.log.database.EventDatabase
import com.taltato.event.log.database.entity.EventParams
import com.taltato.event.log.encrpt.SecurityUtils
import com.taltato.network.core.NetWorkConstant
import example.devicemaker.DataCollectionServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J23: usage events are stored, then uploaded encrypted to the data-collection server. */
@RunWith(RobolectricTestRunner::class)
class AppBuriedPointUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database opens only on first use within a test.
     */
    private val eventDao by lazy { EventDatabase.getInstance(context).getEventDao() }

    @Before
    fun joinImprovementProgramme() {
        // The Dart side keeps the user's "join improvement programme" choice here.
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
            .putString("syncData:app_config_key", """{"joinImprove":true}""").commit()
        // Release mode is chosen before each test. The tests then point the data-collection host
        // at the local server.
        NetWorkConstant.releaseMode()
        // The phone is online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Only the internet capability is set on the active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * Returns on timeout without failing; the assertions after it decide the result.
     */
    private fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun reportedEventIsUploadedAndThenDropped() {
        DataCollectionServer("").use { server ->
            NetWorkConstant.URL_MAP[NetWorkConstant.HOST_DATA_COLLECTION] = server.baseUrl()
            // The upload encrypts with this public key, so it must be the running server's own
            // key.
            SecurityUtils.publicKey = server.publicKeyBase64()

            // The count is taken relative to the rows already there, because the database may hold
            // others.
            val before = eventDao.getEventCount()
            AppBuriedPointUtils.reportData(EventParams("advanced_ed_share", "1", "string"), address = "")
            assertEquals(before + 1, eventDao.getEventCount())

            BigDataControl.checkAndUpload(isForceUpload = true)
            // Success means both that the server received the batch and that the rows were
            // deleted.
            waitFor { server.received("behavior").isNotEmpty() && eventDao.getEventCount() == 0 }

            // single also checks that exactly one behavior upload arrived.
            val json = server.received("behavior").single()
            assertTrue(json, json.contains("\"key\":\"advanced_ed_share\""))
            assertTrue(json, json.contains("\"platform\":\"Android\""))
            assertEquals(0, eventDao.getEventCount())
        }
    }

    @Test
    fun refusedUploadKeepsTheEventsAndUnjoinedUsersAreNotRecorded() {
        // This server expects a different app key, so it refuses the signature.
        DataCollectionServer("another-app-key").use { server ->
            NetWorkConstant.URL_MAP[NetWorkConstant.HOST_DATA_COLLECTION] = server.baseUrl()
            SecurityUtils.publicKey = server.publicKeyBase64()
            AppBuriedPointUtils.reportData(EventParams("advanced_ed_library", "2", "string"), address = "")
            val stored = eventDao.getEventCount()

            BigDataControl.checkAndUpload(isForceUpload = true)
            // The server refuses the signature: nothing is received and the rows stay for a later try.
            waitFor(3_000) { false }
            assertTrue(server.received("behavior").isEmpty())
            assertEquals(stored, eventDao.getEventCount())

            context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit()
                .putString("syncData:app_config_key", """{"joinImprove":false}""").commit()
            // With joinImprove now false the event is not stored, so the count does not change.
            AppBuriedPointUtils.reportData(EventParams("advanced_ed_library", "3", "string"), address = "")
            assertEquals(stored, eventDao.getEventCount())
        }
    }
}
