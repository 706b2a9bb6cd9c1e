/*
 * Calls the pigeon host API that MagicButtonApiManager installs on a headless FlutterEngine,
 * acting as the Dart side. call sends a request on a named NtMediaSessionNativeApi channel and
 * waits for the reply, and handlers on NtMediaSessionFlutterApi channels record what the app
 * pushes back. Each test marks NothingNotificationService as an enabled notification listener and
 * adds player sessions to the shadowed MediaSessionManager before setting the whitelist and
 * calling getMediaSession. The whitelist decides which packages are reported and which can be
 * played. MediaSessionService's controllers, map and mutex are read directly to check what a pass
 * leaves tracked.
 */
package com.taltato.magicbutton

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.provider.Settings
import com.taltato.generate.MediaMetaData
import com.taltato.generate.NtMediaSessionNativeApi
import com.taltato.generate.PlayState
import com.taltato.generate.WhiteListApp
import com.taltato.magicbutton.media.manager.MediaSessionService
import com.taltato.nt_ble.notify.NothingNotificationService
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J29: Dart asks the magic button's media-session API for the phone's players, as MagicButtonApiManager joins it. */
@RunWith(RobolectricTestRunner::class)
class MediaSessionApiTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The third argument turns off automatic plugin registration, so the engine gets only
     * MagicButtonApiManager.
     */
    private val messenger: DartExecutor = FlutterEngine(app, null, false).also {
        // Runs the default Dart entrypoint so that the executor can route messages.
        it.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        it.plugins.add(MagicButtonApiManager())
    }.dartExecutor

    /**
     * Polls for up to five seconds, idling the main looper between checks; on timeout it just
     * returns and the asserts that follow fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * A reply comes back wrapped in a list whose first element is the result, so index 0 is
     * returned; reply!! fails the test when no reply came.
     */
    private fun call(method: String, args: Any?, codec: MessageCodec<Any?> = NtMediaSessionNativeApi.codec): Any? {
        var reply: List<*>? = null
        BasicMessageChannel<Any?>(messenger.dartSideMessenger, "dev.flutter.pigeon.media_session.NtMediaSessionNativeApi.$method", codec)
            .send(args) { reply = it as List<*> }
        waitFor { reply != null }
        return reply!![0]
    }

    /** Decodes as the Dart side does: a PlayState travels as its raw int; of a session only its package is kept. */
    private val dartCodec = object : StandardMessageCodec() {
        // Type 131 rebuilds a MediaMetaData from its field list; any type code not listed falls
        // back to StandardMessageCodec's decoding.
        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
            129.toByte() -> PlayState.ofRaw((readValue(buffer) as Number).toInt())
            131.toByte() -> MediaMetaData.fromList(readValue(buffer) as List<Any?>)
            132.toByte() -> (readValue(buffer) as List<*>)[0]
            else -> super.readValueOfType(type, buffer)
        }
    }

    /**
     * Wrapping the application context with another package name makes the session's controller
     * report that package.
     */
    private fun playerSession(pkg: String) =
        MediaSession(object : ContextWrapper(app) { override fun getPackageName() = pkg }, pkg)

    @Test
    fun onlyWhitelistedPlayersReachDartAndARefreshMovesTheirCallbacks() {
        // Marks NothingNotificationService as an enabled notification listener before any session
        // is read.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NothingNotificationService::class.java).flattenToString())
        val reported = mutableListOf<List<*>>()
        BasicMessageChannel<Any?>(messenger.dartSideMessenger,
            "dev.flutter.pigeon.media_session.NtMediaSessionFlutterApi.onActiveSessionChange", dartCodec)
            .setMessageHandler { message, reply -> reported.add((message as List<*>)[0] as List<*>); reply.reply(listOf<Any?>()) }
        val sessions = shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
        sessions.addController(playerSession("com.spotify.music").controller)
        // A player left off the whitelist, which must neither be reported nor played.
        sessions.addController(playerSession("com.other.player").controller)

        call("setUpWhiteList", listOf(listOf(WhiteListApp("com.spotify.music"))))
        call("getMediaSession", null)
        waitFor { reported.size == 2 } // the first call reads the sessions, then refreshes them once
        // Only the whitelisted package is reported.
        assertEquals(listOf("com.spotify.music"), reported.last())
        val first = MediaSessionService.getController("com.spotify.music")!!

        // A second pass over the same sessions replaces the callback instead of adding one.
        call("getMediaSession", null)
        waitFor { reported.size == 3 }
        val second = MediaSessionService.getController("com.spotify.music")!!
        assertNotSame(first, second)
        // The first controller has no callback left after the second pass, and the new controller
        // holds exactly one.
        assertEquals(0, shadowOf(first.mediaController as android.media.session.MediaController).callbacks.size)
        assertEquals(1, shadowOf(second.mediaController as android.media.session.MediaController).callbacks.size)

        assertEquals(true, call("playMedia", listOf("com.spotify.music", null)))
        // playMedia answers false for a package left off the whitelist.
        assertEquals(false, call("playMedia", listOf("com.other.player", null)))
    }

    @Test
    fun twoSessionChangesCloseTogetherLeaveEachPlayerTrackedOnce() {
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NothingNotificationService::class.java).flattenToString())
        var reports = 0
        BasicMessageChannel<Any?>(messenger.dartSideMessenger,
            "dev.flutter.pigeon.media_session.NtMediaSessionFlutterApi.onActiveSessionChange", dartCodec)
            .setMessageHandler { _, reply -> reports++; reply.reply(listOf<Any?>()) }
        shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
            .addController(playerSession("com.spotify.music").controller)

        call("setUpWhiteList", listOf(listOf(WhiteListApp("com.spotify.music"))))
        call("getMediaSession", null) // reads the sessions, then refreshes them at once: two passes close together
        // Waiting for the mutex to be free as well means both passes have finished with the map.
        waitFor { reports == 2 && !MediaSessionService.mutex.isLocked }
        // Two passes close together still leave one entry for the one player.
        assertEquals(1, MediaSessionService.activeControllersMap.size)
    }

    @Test
    fun dartGetsAPlayersIconAndRecentMediaAndResumesIt() {
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NothingNotificationService::class.java).flattenToString())
        shadowOf(app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager)
            .addController(playerSession("com.spotify.music").controller)
        // Installing the package gives the icon lookup an application to load from.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.spotify.music"
            applicationInfo = ApplicationInfo().apply { packageName = "com.spotify.music" }
        })
        // Counts each event pushed to Dart, keyed by its channel's method name.
        val reported = mutableMapOf<String, Int>()
        for (event in listOf("onActiveSessionChange", "onMetaDataChange")) {
            BasicMessageChannel<Any?>(messenger.dartSideMessenger,
                "dev.flutter.pigeon.media_session.NtMediaSessionFlutterApi.$event", dartCodec)
                .setMessageHandler { _, reply -> reported.merge(event, 1, Int::plus); reply.reply(listOf<Any?>()) }
        }
        call("setUpWhiteList", listOf(listOf(WhiteListApp("com.spotify.music"))))
        call("getMediaSession", null)
        waitFor { reported["onActiveSessionChange"] == 2 } // the first call reads the sessions, then refreshes them once

        // The player moves on to a track; its session reports the new metadata to the app's controller.
        val player = MediaSessionService.getController("com.spotify.music")!!.mediaController as MediaController
        // Fires the shadow controller's metadata callback, as the player would on a track change.
        shadowOf(player).executeOnMetadataChanged(MediaMetadata.Builder()
            .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, "track-7")
            .putString(MediaMetadata.METADATA_KEY_TITLE, "Night Drive").build())
        waitFor { reported.containsKey("onMetaDataChange") }

        assertTrue((call("getMediaIcon", listOf("com.spotify.music")) as ByteArray).isNotEmpty())
        // Decoded with dartCodec so that the reply comes back as a MediaMetaData.
        val recent = call("getRecentMedia", listOf("com.spotify.music"), dartCodec) as MediaMetaData
        assertEquals("track-7", recent.mediaId)
        assertEquals("Night Drive", recent.title)

        assertEquals(true, call("playMedia", listOf("com.spotify.music", null)))
        // resumePlay names no package and must still succeed after the player was played above.
        assertEquals(true, call("resumePlay", null))
    }
}
