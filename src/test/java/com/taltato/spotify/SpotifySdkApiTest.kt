/*
 * Exercises SpotifySdkApi through its pigeon channels as Dart would, on a FlutterEngine running
 * the default entrypoint. call sends a host API message, pumps the main looper until the reply
 * arrives and returns the first element of the reply list. listen records what the API pushes back
 * through SpotifyFlutterApi. One test checks that play fails until the Spotify package is
 * installed and connect succeeds, with player states pushed on play and stop; the other feeds
 * authorization results straight into handleAuthResult.
 */
package com.taltato.spotify

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import com.taltato.generate.SpotifyFlutterApi
import com.taltato.generate.SpotifyHostApi
import com.taltato.generate.SpotifyResult
import com.spotify.sdk.android.auth.AuthorizationClient
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** J29: the Spotify bridge as MagicButtonApiManager sets it up, driven from the Dart side. */
@RunWith(RobolectricTestRunner::class)
class SpotifySdkApiTest {
    private lateinit var app: Application
    private lateinit var messenger: DartExecutor
    private lateinit var api: SpotifySdkApi

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as Application
        messenger = FlutterEngine(app, null, false).dartExecutor
        messenger.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        api = SpotifySdkApi(app, SpotifyFlutterApi(messenger))
        // Binds the API's handlers to this executor's messenger, which call reaches from the Dart
        // side.
        SpotifyHostApi.setUp(messenger, api)
    }

    /** Decodes replies as the Dart side does: a SpotifyResult travels as its raw int. */
    private val dartCodec = object : StandardMessageCodec() {
        // Type tag 129 is read as a number and mapped through SpotifyResult.ofRaw, so replies
        // compare equal to the enum constants; every other type decodes as standard.
        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type == 129.toByte()) SpotifyResult.ofRaw((readValue(buffer) as Number).toInt())
            else super.readValueOfType(type, buffer)
    }

    private fun call(method: String, args: Any?): Any? {
        var reply: Any? = null
        var done = false
        BasicMessageChannel<Any?>(messenger.dartSideMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyHostApi.$method", dartCodec)
            .send(args) { reply = it; done = true }
        // Waits up to 5 s; if no reply comes, reply stays null and the cast below throws.
        val deadline = System.currentTimeMillis() + 5000
        while (!done && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // A successful result travels as the first element of the reply list.
        return (reply as List<*>)[0]
    }

    private fun listen(method: String): MutableList<List<*>> {
        val got = mutableListOf<List<*>>()
        // Decodes pushes with the host codec, which yields the generated PlayerState class that
        // the tests cast to.
        BasicMessageChannel<Any?>(messenger.dartSideMessenger, "dev.flutter.pigeon.spotify_sdk.SpotifyFlutterApi.$method", SpotifyHostApi.codec)
            .setMessageHandler { message, reply -> got.add(message as List<*>); reply.reply(listOf<Any?>()) }
        return got
    }

    @Test
    fun connectPlayAndStopFollowTheSpotifyApp() {
        call("initialize", listOf("client", "app://callback"))
        call("disconnect", null)
        // Once disconnected, and with no Spotify package installed, play returns
        // SPOTIFY_DISCONNECT.
        assertEquals(SpotifyResult.SPOTIFY_DISCONNECT, call("play", listOf("spotify:track:1")))

        // Installing the Spotify package lets connect succeed; the listener is attached before
        // connect so that no state push is missed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.spotify.music" })
        val states = listen("onPlayerStateChange")
        assertEquals(SpotifyResult.SUCCESS, call("connect", null))
        assertEquals(SpotifyResult.SUCCESS, call("play", listOf("spotify:track:1")))
        assertFalse((states.last()[0] as com.taltato.generate.PlayerState).isPaused)
        call("stop", null)
        assertTrue((states.last()[0] as com.taltato.generate.PlayerState).isPaused)
        // Once stopped, resume returns SPOTIFY_DISCONNECT.
        assertEquals(SpotifyResult.SPOTIFY_DISCONNECT, call("resume", null))
    }

    @Test
    fun anAuthErrorWinsOverTheResponseType() {
        call("initialize", listOf("client", "app://callback"))
        val auth = listen("onAuthResult")
        val ok = Intent().putExtra(AuthorizationClient.EXTRA_TYPE, "CODE").putExtra(AuthorizationClient.EXTRA_CODE, "abc")
        // A CODE response without an error is accepted and reported as true with the code.
        assertTrue(api.handleAuthResult(1337, Activity.RESULT_OK, ok))
        // The same intent with an error extra returns false and is reported as a failure carrying
        // that error, although its type still says CODE.
        assertFalse(api.handleAuthResult(1337, Activity.RESULT_OK, Intent(ok).putExtra(AuthorizationClient.EXTRA_ERROR, "access_denied")))
        // Pushes are delivered on the main looper, so it is idled before auth is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(listOf(true, "abc"), listOf(false, "auth failed: access_denied")), auth)
    }
}
