/*
 * Drives the health-sync plugin over its Pigeon channel, using a codec that pairs SyncType and
 * StravaParameters with ids 129 and 131. The first test checks that availability answers false,
 * that authorization opens a browser view intent carrying the client id and redirect, and that the
 * reply comes only once the redirect activity is created with a code. The second starts the same
 * sync twice on a WorkManager shared across the JVM and checks that one unique work exists and
 * that it carries the user-and-type tag.
 */
package com.taltato.nt_sync_health

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import com.taltato.generate.DartPigeonCodec
import com.taltato.generate.StravaParameters
import com.taltato.generate.SyncType
import com.taltato.nt_sync_health.worker.GoogleHealthWorkerManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication

/** J15: Strava sign-in from Dart goes out to the browser and the redirect's code comes back; health sync work. */
@RunWith(RobolectricTestRunner::class)
class NtSyncHealthPluginTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val dart = DartPigeonCodec(mapOf(SyncType::class.java to 129, StravaParameters::class.java to 131))

    private fun send(engine: FlutterEngine, method: String, args: List<Any?>?, onReply: (Any?) -> Unit) {
        BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.nt_sync_health.NTSyncHealthNativeApi.$method",
            dart
        ).send(args, onReply)
    }

    @Test
    fun stravaCodeReturnsThroughTheRedirect() {
        val engine = FlutterEngine(app, null, false)
        engine.plugins.add(NtSyncHealthPlugin())

        var available: Any? = null
        send(engine, "isGoogleHealthAvailable", null) { available = it }
        // The reply is read straight after send, so this check needs the plugin to answer during
        // the call.
        assertEquals(listOf(false), available)

        var code: Any? = "none"
        val params = StravaParameters("https://www.strava.example/oauth/mobile/authorize", "42",
            "smartcenter://strava", "code", "auto", "activity:write", "smartcenter")
        send(engine, "stravaAuthorize", listOf(params)) { code = it }
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("42", browser.data!!.getQueryParameter("client_id"))
        assertEquals("smartcenter://strava", browser.data!!.getQueryParameter("redirect_uri"))
        // The marker is unchanged: the authorization reply is held until a redirect arrives.
        assertEquals("none", code)

        // Creating the redirect activity with the redirect URI is what sends its code parameter,
        // abc123, back as the reply.
        Robolectric.buildActivity(
            StravaRedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("smartcenter://strava?state=&code=abc123&scope=read"))
        ).create()
        assertEquals(listOf("abc123"), code)
    }

    @Test
    fun aSecondSyncStartFindsTheFirstWork() {
        // WorkManager stays for the JVM: set up as the app's own process has it, as the other tests do.
        ShadowApplication.setProcessName(app.packageName)
        // WorkManager can be initialized only once per process, so the check keeps a second test
        // in the same JVM from failing.
        if (!WorkManager.isInitialized()) WorkManager.initialize(
            app, Configuration.Builder().setDefaultProcessName(app.packageName).build()
        )
        val work = WorkManager.getInstance(app)
        // Cancelling and pruning clears work left by earlier tests, so the counts below start from
        // nothing.
        work.cancelAllWork().result.get()
        work.pruneWork().result.get()
        val engine = FlutterEngine(app, null, false)
        engine.plugins.add(NtSyncHealthPlugin())
        // The lookups block on their futures and are lambdas so each check reads the current
        // state.
        val unique = { work.getWorkInfosForUniqueWork(GoogleHealthWorkerManager.UNIQUE_SYNC_GOOGLE_HEALTH).get().map { it.id } }

        // The tag is the user id and the sync type joined with a dash.
        val tagged = { work.getWorkInfosByTag("user-1-ALL").get().map { it.id } }
        // Polls every 10 ms for up to 5 seconds and does not fail on timeout, leaving that to the
        // asserts.
        fun settle(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 5000
            while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        }

        send(engine, "startGoogleHealthSync", listOf("user-1", SyncType.ALL)) {}
        settle { unique().isNotEmpty() }
        // A start looks the earlier work up by user and type: the second one must find the first under that tag.
        send(engine, "startGoogleHealthSync", listOf("user-1", SyncType.ALL)) {}
        // The second start has settled once the unique work and the tagged work are the same list.
        settle { unique() == tagged() }
        assertEquals(1, unique().size)
        assertEquals(unique(), tagged())
    }
}
